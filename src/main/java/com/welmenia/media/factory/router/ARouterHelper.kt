/*
 * Opens screens from any context by building intents with string extras on the application
 * context. News detail links become content/detail URLs with query parameters. Web links go to
 * DocPreviewActivity when they look like documents and to ContainerActivity otherwise.
 */
package com.welmenia.media.factory.router

import android.content.Intent
import android.net.Uri
import com.welmenia.media.style.base.BaseApplication
import com.welmenia.media.style.constant.NewsDefine
import com.welmenia.media.style.extensions.isDocIgnoreCase
import com.welmenia.media.webview.ui.activity.ContainerActivity
import com.welmenia.media.webview.ui.activity.DocPreviewActivity

object ARouterHelper {
    /**
     * Null content types are dropped before joining with commas, so [article, null] gives
     * contentType=article. columnId is appended only when it is non-null.
     */
    fun startNewsListDetailPage(contentTypes: Array<String?>, contentId: String?, columnId: String?, columnName: String?) {
        val url = detailUri(contentId)
            .appendQueryParameter("contentType", contentTypes.filterNotNull().joinToString(","))
            .apply { if (columnId != null) appendQueryParameter("columnId", columnId) }
            .build().toString()
        start(ContainerActivity::class.java, "mJumpUrl" to url, "mJumpTitle" to columnName)
    }

    fun startWebPage(url: String?) = if (url?.isDocIgnoreCase() == true) {
        // The preview title is the last path segment, so a link ending in files/guide.pdf is
        // titled guide.pdf.
        start(DocPreviewActivity::class.java, "mJumpUrl" to url, "mTitle" to Uri.parse(url).lastPathSegment)
    } else start(ContainerActivity::class.java, "mJumpUrl" to url)

    private fun start(activity: Class<*>, vararg extras: Pair<String, String?>) {
        // NEW_TASK is needed because the application context, not an Activity, starts the screen.
        val intent = Intent(BaseApplication.context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        extras.forEach { intent.putExtra(it.first, it.second) }
        BaseApplication.context.startActivity(intent)
    }
}

private fun detailUri(contentId: String?) =
    Uri.parse(NewsDefine.cmsUrl + "content/detail").buildUpon().appendQueryParameter("contentId", contentId)

fun startNewsApiCmsListDetailPage(contentId: String?) {
    ARouterHelper.startWebPage(detailUri(contentId).build().toString())
}
