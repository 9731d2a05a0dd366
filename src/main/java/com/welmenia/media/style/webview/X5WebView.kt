/*
 * WebView subclass that registers a JsApi under its simple class name and gives it a back
 * reference to this view; onDestroy destroys it.
 */
package com.welmenia.media.style.webview

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView
import com.welmenia.media.style.webview.jsbridge.JsApi

class X5WebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    fun addJsApi(api: JsApi) {
        api.webView = this
        addJavascriptInterface(api, api.javaClass.simpleName)
    }

    fun onDestroy() = destroy()
}
