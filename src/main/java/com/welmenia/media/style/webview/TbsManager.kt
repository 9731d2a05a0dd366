/*
 * Configures a WebView by turning on JavaScript and DOM storage, and appends a mark to the user
 * agent after one space.
 */
package com.welmenia.media.style.webview

import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

object TbsManager {
    fun applySettings(webView: WebView): WebSettings = webView.settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
    }

    fun addUserAgentString(webView: WebView, mark: String) {
        webView.settings.apply { userAgentString = "$userAgentString $mark" }
    }
}
