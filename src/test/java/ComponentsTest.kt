/*
 * Robolectric tests of the media page components: banner taps route by link type, image ratios set
 * the height, and background entries show names and route. Each test opens the page for m1001 and
 * may replace the component list with one parsed from JSON. It then inspects the laid-out views.
 */
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.welmenia.media.news.R
import com.welmenia.media.news.ui.adapter.layout.BannerImageAdapter
import com.welmenia.media.style.model.ComponentStyleModel
import com.youth.banner.Banner
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    private val list = mediaInfo("m1001").requireViewById<RecyclerView>(R.id.recyclerView)
    private val detail = "${CmsStub.url}content/detail?contentId="

    private fun show(json: String?): RecyclerView {
        // Waits until more than one row is laid out before swapping in the JSON component.
        waitFor { list.childCount > 1 }
        json?.let { ((list.adapter as ConcatAdapter).adapters[0] as BaseQuickAdapter<ComponentStyleModel, *>).setList(listOf(Gson().fromJson(it, ComponentStyleModel::class.java))) }
        waitFor { !list.isLayoutRequested }
        return list
    }

    private fun bannerImages(json: String? = null): List<View> {
        val banner = show(json).getChildAt(0).requireViewById<Banner<*, *>>(R.id.banner)
        val adapter = banner.adapter as BannerImageAdapter
        // Creates and binds a holder for each banner item directly, so every item gets an image
        // view even if the banner shows only one.
        return adapter.list.mapIndexed { i, item -> adapter.onCreateHolder(banner, 0).also { adapter.onBindView(it, item, i, 1) }.itemView.requireViewById(R.id.image) }
    }

    /**
     * A JSON component is the only row, at index 0, while the default layout has the background
     * component at index 1.
     */
    private fun entries(showEntry: Boolean? = null) = show(showEntry?.let { """{"type":"background","propValue":{"showEntry":$it,"dataList":[{"title":"News"}]}}""" })
        .getChildAt(if (showEntry == null) 1 else 0).requireViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Joins the started intent's URL and title extras. A missing title prints as null, and when no
     * activity was started the result is null.
     */
    private fun tap(view: View) = view.performClick().let { started()?.run { getStringExtra("mJumpUrl") + " " + getStringExtra("mJumpTitle") } }

    @Test
    fun bannerTapRoutesByLinkType() {
        assertEquals(listOf("${detail}a1&contentType=article&columnId=m1001 Riverside Daily", "${detail}a5 null", "${detail}a3 null"), bannerImages().map(::tap))
        // linkType 9 is expected to start nothing, while linkType 1 with a coid routes with that
        // coid as columnId and an empty contentType.
        val (none, withCoid) = bannerImages("""{"type":"banner","propValue":{"dataList":[{"linkType":"9"},{"linkType":"1","coid":"c2"}]}}""")
        assertNull(tap(none))
        assertEquals("${detail}null&contentType=&columnId=c2 Riverside Daily", tap(withCoid))
    }

    @Test
    fun imgRatioSetsTheImageHeight() {
        // Width 400 with 4:3 gives 400 × 3/4 = 300. An unreadable ratio is expected to give 225,
        // which is 0.5625 of the width.
        for ((ratio, height) in listOf("4:3" to 300, "abc" to 225)) {
            val image = bannerImages("""{"type":"banner","propValue":{"imgRatio":"$ratio","dataList":[{}]}}""")[0]
            image.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0)
            assertEquals(height, image.measuredHeight)
        }
    }

    @Test
    fun backgroundEntriesShowAndRoute() {
        val entries = entries()
        assertEquals(listOf("News", "Guide", "Web", "Hidden"), entries.texts())
        assertEquals("${detail}a4&contentType=article&columnId=col2 null", tap(entries.getChildAt(0)))
        assertNull(tap(entries.getChildAt(3)))
        // With only showEntry set, no entry names are expected; showEntry false hides the entry
        // list.
        assertEquals(listOf<String>(), entries(true).texts())
        assertEquals(View.GONE, entries(false).visibility)
    }
}
