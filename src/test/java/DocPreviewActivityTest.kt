/*
 * Drives DocPreviewActivity under Robolectric against CmsStub. open() calls
 * ARouterHelper.startWebPage with a files/ link on the stub and launches the activity with the
 * intent the application then started. With no file it launches with a bare intent instead. One
 * test follows a PDF from the title bar through the saved copy to the chooser, and the other
 * expects the failure toast for both a 404 link and no link.
 */
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.welmenia.media.factory.router.ARouterHelper
import com.welmenia.media.webview.R
import com.welmenia.media.webview.ui.activity.DocPreviewActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocPreviewActivityTest {
    private fun open(file: String?): DocPreviewActivity {
        // A null file, or a startWebPage call that starts nothing, falls back to a bare Intent
        // with no extras.
        val intent = file?.let { ARouterHelper.startWebPage("${CmsStub.url}files/$it"); started() } ?: Intent()
        return Robolectric.buildActivity(DocPreviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun pdfIsDownloadedThenOfferedToOtherApps() {
        val activity = open("guide.pdf")
        assertEquals("guide.pdf", activity.requireViewById<View>(R.id.titleBar).texts()[1])
        // The saved copy is compared only once the dialog is showing, which the test treats as the
        // download having finished.
        waitFor { ShadowDialog.getLatestDialog() != null }
        assertArrayEquals(File("stubs/files/guide.pdf").readBytes(), File(activity.filesDir, "Documents/guide.pdf").readBytes())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the work the click posted, so the chooser is on the started-activity list
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(activity).nextStartedActivity
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The chooser must wrap a view intent whose content URI comes from the news fileprovider's
        // documents path, typed as PDF.
        assertEquals("${Intent.ACTION_CHOOSER} content://com.welmenia.media.news.fileprovider/documents/guide.pdf application/pdf",
            "${chooser.action} ${view.data} ${view.type}")
    }

    @Test
    fun brokenOrMissingLinkShowsTheFailure() {
        for (file in listOf("missing.pdf", null)) {
            // Resetting on each pass stops the first pass's toast from satisfying the second wait.
            ShadowToast.reset()
            open(file)
            waitFor { ShadowToast.getTextOfLatestToast() == "Failed to load the file" }
        }
    }
}
