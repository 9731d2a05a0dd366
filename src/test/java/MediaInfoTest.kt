/*
 * Tests the media info screen and MediaInfoViewModel against CmsStub for account m1001. The paging
 * test scrolls until 61 records are loaded and checks which endpoints served which pages. The
 * failure test arms CmsStub.fail, which fails one matching request and then disarms. It checks
 * that a failed statistics call leaves read counts at 0 and that a failed page is requested again
 * by the next loadMore.
 */
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welmenia.media.news.R
import com.welmenia.media.news.viewmodels.MediaInfoViewModel
import com.welmenia.media.style.base.BaseViewModel.State
import com.welmenia.media.style.model.DataListModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaInfoTest {
    @Test
    fun scrollingLoadsEveryPageThenNoMoreData() {
        val activity = mediaInfo("m1001")
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        val records = (list.adapter as ConcatAdapter).adapters[1] as BaseQuickAdapter<DataListModel, *>
        // Each scroll to the last item should add a page of 10, and 61 means a seventh page
        // holding one record.
        for (size in listOf(10, 20, 30, 40, 50, 60, 61)) {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            waitFor { records.data.size == size }
        }
        assertEquals("Riverside Daily", activity.requireViewById<RecyclerView>(R.id.titleBar).texts()[1])
        assertEquals("Bridge reopens 12, Year in pictures 232", listOf(records.data[0], records.data[60]).joinToString { "${it.title} ${it.readCount}" })
        // Pages 1 to 5 come from static JSON and pages 6 and 7 from the paged call; the filter
        // drops statistics, image and detail requests.
        assertEquals((1..5).map { "/static/group/m1001/list_$it.json" } + List(2) { "/cms/media/content/page" },
            CmsStub.requests.filter { "list_" in it || it.endsWith("page") })
        // Loading the last page must leave the view model in NO_MORE_DATA.
        assertEquals(State.NO_MORE_DATA, ViewModelProvider(activity).get(MediaInfoViewModel::class.java).state.value)
    }

    @Test
    fun noJumpIdShowsTheEmptyState() {
        val activity = mediaInfo(null)
        waitFor { "No content" in activity.window.decorView.texts() }
    }

    @Test
    fun failedRequestsKeepTheirPage() {
        // Clearing makes the list_2 count at the end cover only this test's requests.
        CmsStub.requests.clear()
        CmsStub.fail = "/cms/content/statistics"
        val viewModel = MediaInfoViewModel().apply { jumpId = "m1001" }
        viewModel.refresh()
        waitFor { viewModel.infoListData.value != null }
        // The static page carries no readCount, so with statistics failed the first record shows
        // 0.
        assertEquals(0, viewModel.infoListData.value!!.records[0].readCount)
        // Only page 2's first request fails, so the loadMore after FINISHED refetches list_2 and
        // reaches page 2.
        CmsStub.fail = "/static/group/m1001/list_2"
        viewModel.loadMore()
        waitFor { viewModel.state.value == State.FINISHED }
        viewModel.loadMore()
        waitFor { viewModel.infoListData.value!!.current == 2 }
        assertEquals(2, CmsStub.requests.count { it.endsWith("list_2.json") })
    }
}
