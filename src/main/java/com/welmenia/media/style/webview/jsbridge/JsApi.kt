/*
 * Lets page JavaScript call native actions and get answers back. Each JsApi holds its activity
 * and, once X5WebView.addJsApi runs, its web view. answer calls a named page function with a
 * JSON-quoted string on the UI thread. Subclasses pick images, scan codes, close the activity or
 * toggle a placeholder.
 */
package com.welmenia.media.style.webview.jsbridge

import android.content.Intent
import android.util.Base64
import android.view.View
import android.webkit.JavascriptInterface
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleObserver
import com.tencent.smtt.sdk.WebView
import com.welmenia.media.style.extensions.evaluateCustomJavascript
import com.welmenia.media.style.webview.X5WebView
import org.json.JSONObject

abstract class JsApi(protected val activity: ComponentActivity) : LifecycleObserver {
    var webView: WebView? = null

    protected fun answer(function: String, value: String) = activity.runOnUiThread {
        webView?.evaluateCustomJavascript("javascript:$function(${JSONObject.quote(value)})")
    }
}

class UploadImageJsApi(activity: ComponentActivity) : JsApi(activity) {
    /**
     * Registered at construction, because activity results must be registered before the activity
     * starts. A cancelled pick gives null and answers nothing.
     */
    private val picker = activity.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        val resolver = activity.contentResolver
        val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
        answer("onImageUploaded", "data:${resolver.getType(uri) ?: "image/*"};base64," + Base64.encodeToString(bytes, Base64.NO_WRAP))
    }

    @JavascriptInterface
    fun uploadImage() = activity.runOnUiThread { picker.launch("image/*") }
}

class QRCodeScanJsApi(activity: ComponentActivity) : JsApi(activity) {
    /**
     * Answers only when the result intent carries a SCAN_RESULT string.
     */
    private val scanner = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringExtra("SCAN_RESULT")?.let { answer("onQRCodeScanned", it) }
    }

    @JavascriptInterface
    fun scanQRCode() = activity.runOnUiThread { scanner.launch(Intent("com.google.zxing.client.android.SCAN")) }
}

class JsApiCollection(activity: ComponentActivity, webView: X5WebView, private val placeholderImage: View) : JsApi(activity) {
    /**
     * Registers itself on the given web view at construction.
     */
    init {
        webView.addJsApi(this)
    }

    @JavascriptInterface
    fun close() = activity.runOnUiThread { activity.finish() }

    @JavascriptInterface
    fun showPlaceholder(show: Boolean) = activity.runOnUiThread {
        placeholderImage.visibility = if (show) View.VISIBLE else View.GONE
    }
}
