/*
 * Robolectric tests of the web container screen opened through ARouterHelper for a CMS detail
 * link. They check page loading, document routing, title and progress handling, back navigation,
 * the file chooser, the JavaScript bridges and the webkit settings. Each test gets a fresh
 * activity built from the intent that startWebPage started.
 */
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.tencent.smtt.sdk.WebChromeClient
import com.welmenia.media.factory.router.ARouterHelper
import com.welmenia.media.style.extensions.isDocIgnoreCase
import com.welmenia.media.style.webview.X5WebView
import com.welmenia.media.style.webview.jsbridge.*
import com.welmenia.media.style.webview.webkit.WebkitManager
import com.welmenia.media.style.widget.TitleBar
import com.welmenia.media.webview.R
import com.welmenia.media.webview.ui.activity.ContainerActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ContainerActivityTest {
    private val page = "${CmsStub.url}content/detail?contentId=a5"
    /**
     * Robolectric builds and sets up the activity from the intent that startWebPage started.
     */
    private val activity = ARouterHelper.startWebPage(page).let { Robolectric.buildActivity(ContainerActivity::class.java, started()).setup().get() }
    private val x5 = activity.requireViewById<X5WebView>(R.id.webView)
    /**
     * Shadows the platform WebView behind the X5 view, which records loads, back calls and
     * JavaScript interfaces.
     */
    private val web = shadowOf(x5.view as WebView)

    @Test
    fun webLinkOpensThePage() {
        val titleBar = activity.requireViewById<TitleBar>(R.id.titleBar)
        assertEquals(page, web.lastLoadedUrl)
        assertTrue(x5.settings.userAgentString.endsWith(" sctv_district_2.0"))
        // Only the PDF link is taken over, and it opens a preview titled with its last path
        // segment.
        assertEquals(listOf(false, true), listOf(page, "${CmsStub.url}files/guide.pdf").map { x5.webViewClient.shouldOverrideUrlLoading(x5, it) })
        assertEquals("guide.pdf", started()!!.getStringExtra("mTitle"))
        x5.webChromeClient.onReceivedTitle(x5, "Twin otters")
        x5.webChromeClient.onProgressChanged(x5, 100)
        // Progress 100 is expected to hide the progress bar, and the received title sits between
        // the back and close texts.
        assertEquals(listOf("Back", "Twin otters", "close"), titleBar.texts())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.progressBar).visibility)
        // A jump title set on the activity then takes precedence over page titles.
        activity.mJumpTitle = "Riverside Daily"
        x5.webChromeClient.onReceivedTitle(x5, "Twin otters")
        assertEquals("Riverside Daily", titleBar.texts()[1])
        web.setCanGoBack(true)
        // With history present, back is expected to navigate the page instead of finishing.
        activity.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)
        titleBar.rightView.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fileChooserAndJsApisAnswerThePage() {
        for (accept in listOf("image/*", ".pdf")) {
            x5.webChromeClient.onShowFileChooser(x5, {}, object : WebChromeClient.FileChooserParams() {
                override fun getAcceptTypes() = arrayOf(accept)
                override fun getMode() = 0
                override fun isCaptureEnabled() = false
                override fun getTitle() = null
                override fun getFilenameHint() = null
                override fun createIntent() = null
            })
            assertEquals(if (accept == ".pdf") "*/*" else accept, shadowOf(activity).nextStartedActivityForResult.intent.type)
        }
        // Delivers an OK result to the last started request and returns the URL the page was sent
        // back.
        fun answer(result: Intent) = shadowOf(activity).run {
            receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
            web.lastLoadedUrl
        }
        (web.getJavascriptInterface("QRCodeScanJsApi") as QRCodeScanJsApi).scanQRCode()
        // JSONObject.quote escapes the inner quote, so the page receives a valid string literal.
        assertEquals("javascript:onQRCodeScanned(\"a\\\"b\")", answer(Intent().putExtra("SCAN_RESULT", "a\"b")))
        (web.getJavascriptInterface("UploadImageJsApi") as UploadImageJsApi).uploadImage()
        val image = File.createTempFile("pick", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        assertEquals("javascript:onImageUploaded(\"data:image\\/*;base64,AQID\")", answer(Intent().setData(Uri.fromFile(image))))
        val calls = web.getJavascriptInterface("JsApiCollection") as JsApiCollection
        calls.showPlaceholder(true)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.placeholderImage).visibility)
        calls.close()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun docLinksAndWebkitSettings() {
        // Document checks ignore case and query strings, while html and empty URLs are not
        // documents.
        assertEquals(listOf(true, true, false, false), listOf("http://h/a.pdf?v=1", "http://h/B.DOCX", "http://h/c.html", "").map { it.isDocIgnoreCase() })
        val settings = WebkitManager.applySettings(WebView(activity))!!
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.mixedContentMode)
        assertEquals(100, settings.textZoom)
    }
}
