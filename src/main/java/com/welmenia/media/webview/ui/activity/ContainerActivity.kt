/*
 * Hosts a Tencent SDK WebView page whose URL and optional title come from the public fields, with
 * a close button in the title bar. onCreate sets up the progress bar, then configures the web
 * view. It installs a chrome client that drives the title, progress, file picking and full-screen
 * video, registers the upload-image and QR-scan bridges, and then loads mJumpUrl. File picking
 * spans two calls. onShowFileChooser stores the page's callback and launches the picker, whose
 * result delivers the URIs and clears it. A full-screen custom view is added straight to the
 * window manager and kept in mFullScreenLayer, so resume can reapply full-screen mode and destroy
 * can remove it.
 */
package com.welmenia.media.webview.ui.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.welmenia.media.extensions.fullScreen
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toDrawable
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.extensions.setScrollBarEnabled
import com.welmenia.media.style.utils.annotations.PageTypeWhitelist
import com.welmenia.media.style.utils.tracker.annotations.PageWhitelist
import com.welmenia.media.style.webview.TbsManager
import com.welmenia.media.style.webview.client.DefaultX5WebChromeClient
import com.welmenia.media.style.webview.client.DefaultX5WebViewClient
import com.welmenia.media.style.webview.jsbridge.JsApiCollection
import com.welmenia.media.style.webview.jsbridge.QRCodeScanJsApi
import com.welmenia.media.style.webview.jsbridge.UploadImageJsApi
import com.welmenia.media.webview.R
import com.welmenia.media.webview.databinding.WebviewActivityContainerBinding
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import me.jessyan.autosize.internal.CancelAdapt

@PageTypeWhitelist
@PageWhitelist
class ContainerActivity : BaseActivity(R.layout.webview_activity_container), CancelAdapt {
    @JvmField
    var jumpId: String? = null
    @JvmField
    var mJumpTitle: String? = null
    @JvmField
    var mJumpUrl: String? = null
    private val binding: WebviewActivityContainerBinding by viewBinding()
    private val mUploadImageJsApi = UploadImageJsApi(this)
    private val mQRCodeScanJsApi = QRCodeScanJsApi(this)
    private val mX5WebChromeClient = object : DefaultX5WebChromeClient(this) {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // An explicit mJumpTitle always wins over the page's own title; only when it is null
            // does the page title go through getTitleCompat.
            binding.titleBar.setTitle(mJumpTitle ?: getTitleCompat(title))
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            binding.progressBar.progress = newProgress
            // The bar is hidden once loading reaches 100; nothing in this class makes it visible
            // again.
            if (newProgress >= 100) {
                binding.progressBar.visibility = View.GONE
            }
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            // The callback is held until the picker returns, because the page waits on it for the
            // chosen files.
            mFilePathCallback = filePathCallback
            if (fileChooserParams.acceptTypes[0] == "image/*") {
                mPickerLauncher.launch("image/*")
            } else {
                mPickerLauncher.launch("*/*")
            }
            // Returning true tells the web view that the app handles the chooser and will answer
            // through the stored callback.
            return true
        }

        // The view is attached as an application window over the whole activity rather than inside
        // the layout, so it has to be removed by hand later.
        override fun onShowCustomView(view: View, customViewCallback: IX5WebChromeClient.CustomViewCallback?) {
            windowManager.addView(view, WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION))
            view.fullScreen()
            mFullScreenLayer = view
        }

        override fun onHideCustomView() {
            windowManager.removeViewImmediate(mFullScreenLayer)
            mFullScreenLayer = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        binding.titleBar.rightView.apply {
            setText(R.string.close)
            setTextColor(R.color.material_black_1000_alpha_90.toColorInt())
            throttleClick { finish() }
        }
        initView()
        initWebView()
    }

    private fun initView() {
        binding.progressBar.max = 100
        binding.progressBar.progressDrawable = R.drawable.custom_color_progressbar.toDrawable()
    }

    /**
     * The clients and the JavaScript bridges are set before loadUrl, so the first page load
     * already has them.
     */
    private fun initWebView() {
        binding.webView.setScrollBarEnabled(false)
        TbsManager.applySettings(binding.webView)
        binding.webView.webViewClient = DefaultX5WebViewClient(this)
        binding.webView.webChromeClient = mX5WebChromeClient
        JsApiCollection(this, binding.webView, binding.placeholderImage)
        // Each bridge is also registered as a lifecycle observer of this activity before it is
        // added to the web view.
        lifecycle.addObserver(mUploadImageJsApi)
        binding.webView.addJsApi(mUploadImageJsApi)
        lifecycle.addObserver(mQRCodeScanJsApi)
        binding.webView.addJsApi(mQRCodeScanJsApi)
        TbsManager.addUserAgentString(binding.webView, "sctv_district_2.0")
        binding.webView.loadUrl(mJumpUrl)
    }

    /**
     * Back steps through the page history first and closes the activity only when there is no
     * earlier page.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Full-screen mode is applied again after resume, because it may not survive the activity
        // leaving the foreground.
        mFullScreenLayer?.fullScreen()
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A custom view that is still showing is detached here, because the window manager holds
        // it outside the activity's layout.
        mFullScreenLayer?.let { windowManager.removeViewImmediate(it) }
        binding.webView.onDestroy()
    }

    /**
     * Registered during construction, which registerForActivityResult requires, since it must
     * happen before the activity starts.
     */
    private val mPickerLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { value: List<Uri> ->
            mFilePathCallback?.onReceiveValue(value.toTypedArray())
            // Clearing the field stops a later result from reaching a callback that has already
            // been answered.
            mFilePathCallback = null
        }
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    private var mFullScreenLayer: View? = null
}
