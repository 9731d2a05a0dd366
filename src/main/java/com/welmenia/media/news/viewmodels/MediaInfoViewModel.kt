/*
 * Loads a media detail and a paged list of group content for the id in jumpId, and publishes them
 * through LiveData for the UI to observe. refresh resets the page counter, then starts the detail
 * request and the first list page in parallel. loadMore reads the list from a static source or
 * from the service, depending on the page number. Each paged request advances the shared
 * currentPage after publishing a page. It also reports to the base class whether more pages
 * remain.
 */
package com.welmenia.media.news.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welmenia.media.extensions.toast
import com.welmenia.media.news.api.Api
import com.welmenia.media.news.model.MediaInfoModel
import com.welmenia.media.news.model.MediaInfoPageModel
import com.welmenia.media.news.utils.combineGroupListContentStatistics
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateDataFlow
import com.welmenia.media.utils.PagedCreator
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class MediaInfoViewModel : BaseViewModel() {

    /**
     * Must be set before refresh. When it is null or empty, the detail requests show the empty
     * state and the list requests only end the loading indicator.
     */
    var jumpId: String? = null
    private val _infoData: MutableLiveData<MediaInfoModel> = MutableLiveData()
    val infoData: LiveData<MediaInfoModel> = _infoData

    private val _infoListData: MutableLiveData<MediaInfoPageModel> = MutableLiveData()
    val infoListData: LiveData<MediaInfoPageModel> = _infoListData

    private val _infoFansListData: MutableLiveData<MediaInfoPageModel> = MutableLiveData()
    val infoFansListData: LiveData<MediaInfoPageModel> = _infoFansListData
    /**
     * The next page to request. All three paged loaders share it: it starts at 1, refresh resets
     * it, and it goes up by one after each delivered page.
     */
    private var currentPage: Int = 1

    override fun refresh() {
        super.refresh()
        currentPage = 1
        getStaticMediaDetail()
        getStaticGroupContentPage()
    }

    override fun loadMore() {
        super.loadMore()

        // Pages after the fifth come from the service instead of the static list
        if (currentPage > 5) {
            // Example: after refresh loads page 1 the counter is 2, static calls then load pages 2
            // to 5, and with the counter at 6 this branch fetches page 6.
            getGroupContentPage()
        } else {
            getStaticGroupContentPage()
        }
    }

    /**
     * Same flow as getStaticMediaDetail, but the request goes through Api.service with the id sent
     * as a single-entry map.
     */
    private fun getMediaDetail() = viewModelScope.launch {
        if (jumpId.isNullOrEmpty()) {
            showEmpty()
            return@launch
        }

        Api.service.getMediaDetailInfo(mapOf(Pair("id", jumpId as String)))
            .generateDataFlow()
            .catch { showEmpty() }
            .onCompletion { finishRefreshLoadmore() }
            .collectLatest { _infoData.value = it }
    }

    /**
     * Any error shows the empty state. Completion, whether normal or after an error, ends both
     * refresh and load-more.
     */
    private fun getStaticMediaDetail() = viewModelScope.launch {
        if (jumpId.isNullOrEmpty()) {
            showEmpty()
            return@launch
        }

        Api.getDetailGroupUrl(jumpId as String)
            .generateDataFlow()
            .catch { showEmpty() }
            .flatMapMerge { flowOf(it) }
            .onCompletion { finishRefreshLoadmore() }
            .collectLatest { _infoData.value = it }
    }

    private fun getGroupContentPage() = viewModelScope.launch {
        if (jumpId.isNullOrEmpty()) {
            finishRefreshLoadmore()
            return@launch
        }

        Api.service.getGroupContentPage(
            PagedCreator.builder().current(currentPage).model(jumpId).build().adapt()
        )
            .generateDataFlow()
            .catch { toast(it.message) }
            .onCompletion { finishRefreshLoadmore() }
            .collectLatest {
                // The check is true once the requested page reaches the reported page count. For
                // example, with pages = 3, requesting page 3 signals that no more data remains.
                loadMoreWithNoMoreData { currentPage >= it.pages }

                // Stamps the page number that was requested into the copy and keeps the records as
                // received.
                _infoListData.value = it.copy(
                    current = currentPage,
                    records = it.records
                )

                // The counter moves only after a page arrives, so a failed request leaves the same
                // page to be retried on the next load.
                currentPage += 1
            }
    }

    private fun getStaticGroupContentPage() = viewModelScope.launch {
        if (jumpId.isNullOrEmpty()) {
            finishRefreshLoadmore()
            return@launch
        }

        // Errors are caught before the statistics step, so a failure shows a toast and ends
        // loading without publishing a page.
        Api.getDetailGroupListUrl(jumpId as String, currentPage)
            .generateDataFlow()
            .catch { toast(it.message) }
            .combineGroupListContentStatistics()
            .onCompletion { finishRefreshLoadmore() }
            .collectLatest {
                loadMoreWithNoMoreData { currentPage >= it.pages }

                _infoListData.value = it.copy(
                    current = currentPage,
                    records = it.records
                )

                currentPage += 1
            }
    }

    /**
     * Sends no jumpId and publishes to infoFansListData, but it still reads and advances the same
     * currentPage as the group list.
     */
    private fun getFansGroupContentPage() = viewModelScope.launch {
        Api.service.getFansGroupContentPage(
            PagedCreator.builder().current(currentPage).build().adapt()
        )
            .generateDataFlow()
            .catch { toast(it.message) }
            .onCompletion { finishRefreshLoadmore() }
            .collectLatest {
                loadMoreWithNoMoreData { currentPage >= it.pages }

                _infoFansListData.value = it.copy(
                    current = currentPage,
                    records = it.records
                )

                currentPage += 1
            }
    }
}
