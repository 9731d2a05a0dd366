package com.welmenia.media.style.extensions

import android.net.Uri
import com.tencent.smtt.sdk.WebView

/**
 * 判断链接最后一段路径是否为 pdf / docx / pptx / xlsx 文档 (忽略大小写), 解析失败时返回 false.
 */
fun String.isDocIgnoreCase(): Boolean = runCatching {
    val suffix = Uri.parse(this).pathSegments.last().substringBefore("?")
    suffix.endsWith(".pdf", ignoreCase = true) ||
            suffix.endsWith(".docx", ignoreCase = true) ||
            suffix.endsWith(".pptx", ignoreCase = true) ||
            suffix.endsWith(".xlsx", ignoreCase = true)
}.getOrDefault(false)

/**
 * 为 [WebView] 设置水平和垂直滚动栏是否显示.
 *
 * @param enable true 显示, false 隐藏.
 */
fun WebView.setScrollBarEnabled(enable: Boolean = false) {
    if (x5WebViewExtension != null) {
        x5WebViewExtension?.apply {
            setHorizontalScrollBarEnabled(enable)
            setVerticalScrollBarEnabled(enable)
            setVerticalTrackDrawable(null)
        }
        if (!enable) setScrollBarSize(0)
    } else {
        isVerticalScrollBarEnabled = enable
        isHorizontalScrollBarEnabled = enable
        if (!enable) setScrollBarSize(0)
    }
}

/**
 * 为 [WebView] 执行自定义 JavaScript.
 *
 * @param javascript 将要执行的 JavaScript.
 */
fun WebView.evaluateCustomJavascript(javascript: String) {
    loadUrl(javascript)
}

/**
 * 为 [WebView] 执行默认的 JavaScript,
 *
 * 移除页面中所有 video 的 autoplay 属性.
 */
fun WebView.evaluateAutoplayJavascript() {
    evaluateCustomJavascript("javascript: var video = document.getElementsByTagName('video');for(var i=0;i<video.length;i++){video[i].removeAttribute('autoplay');}")
}
