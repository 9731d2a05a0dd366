/*
 * Opens the m1001 media info screen on a tall 360dp window with native rendering and waits until
 * text and images have loaded. It prints the visible texts and saves the drawn window as
 * target/screen.png.
 */
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
class Start {
    @Test
    fun start() {
        val root = mediaInfo("m1001").window.decorView
        waitFor { "12 reads" in root.texts() && CmsStub.requests.count { it.startsWith("/img/") } >= 5 }
        // The list is cleared on every poll, so this passes only after a full poll with no new
        // request, when loading has settled.
        waitFor { CmsStub.requests.isEmpty().also { CmsStub.requests.clear() } }
        root.texts().forEach(::println)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
