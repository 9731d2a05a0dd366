/*
 * Hands document links to ARouterHelper.startWebPage, which opens the preview screen. It returns
 * false for other URLs so the web view loads them itself.
 */
package com.welmenia.media.style.webview.client

import android.app.Activity
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.welmenia.media.factory.router.ARouterHelper
import com.welmenia.media.style.extensions.isDocIgnoreCase

class DefaultX5WebViewClient(activity: Activity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (!url.isDocIgnoreCase()) return false
        ARouterHelper.startWebPage(url)
        return true
    }
}
