/*
 * Test helpers for polling the Robolectric main looper, collecting on-screen text, launching the
 * media info screen and reading started intents.
 */
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welmenia.media.news.ui.activity.MediaInfoActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

fun waitFor(condition: () -> Boolean) {
    // Each of 500 rounds sleeps 5 ms and advances the paused looper by 20 ms, failing after about
    // 10 s of looper time.
    repeat(500) {
        if (condition()) return
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
    throw AssertionError("timed out")
}

fun View.texts(): List<String> = when {
    // A hidden view adds nothing, and neither do its children; the rest are read depth-first in
    // child order.
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

fun mediaInfo(jumpId: String?): MediaInfoActivity {
    CmsStub.requests.clear()
    return Robolectric.buildActivity(MediaInfoActivity::class.java, Intent().putExtra("jumpId", jumpId)).setup().get()
}

/**
 * Robolectric removes the intent it returns, so a second call gives the next one or null.
 */
fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
