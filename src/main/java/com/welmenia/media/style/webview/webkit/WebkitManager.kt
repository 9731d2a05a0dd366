/*
 * Applies fixed settings to a platform WebView: content access and pinch zoom on; zoom buttons,
 * geolocation, universal file access and mixed content off; text at 100 percent. A null view gives
 * null.
 */
package com.welmenia.media.style.webview.webkit

import android.webkit.WebSettings
import android.webkit.WebView

object WebkitManager {
    fun applySettings(webView: WebView?): WebSettings? = webView?.settings?.apply {
        allowContentAccess = true
        builtInZoomControls = false
        setSupportZoom(true)
        setGeolocationEnabled(false)
        loadsImagesAutomatically = true
        allowUniversalAccessFromFileURLs = false
        mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        textZoom = 100
    }
}
