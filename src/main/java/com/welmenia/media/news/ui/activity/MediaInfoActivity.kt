/*
 * Shows a media page as one list, with layout components on top and paged content records below,
 * both fed by MediaInfoViewModel. onCreate joins both adapters in a ConcatAdapter and observes the
 * info, page and state LiveData. Only after that does it pass jumpId and ask for a refresh. Info
 * sets the title and components, each page replaces or extends the records, and state drives the
 * load-more footer and the empty view.
 */
package com.welmenia.media.news.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.news.R
import com.welmenia.media.news.databinding.NewsActivityMediaInfoBinding
import com.welmenia.media.news.ui.adapter.layout.component.ComponentBackgroundProvider
import com.welmenia.media.news.ui.adapter.layout.component.ComponentBannerProvider
import com.welmenia.media.news.viewmodels.MediaInfoViewModel
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.base.BaseViewModel.State
import com.welmenia.media.style.constant.NewsDefine
import com.welmenia.media.style.model.ComponentStyleModel
import com.welmenia.media.style.model.DataListModel

class MediaInfoActivity : BaseActivity(R.layout.news_activity_media_info) {
    /**
     * JvmField exposes a public field, which BaseActivity fills by reflection from the intent
     * extra of the same name.
     */
    @JvmField
    var jumpId: String? = null
    private val binding: NewsActivityMediaInfoBinding by viewBinding()
    private val components = object : BaseProviderMultiAdapter<ComponentStyleModel>() {
        // The banner type code maps to BANNER, and every other type, null included, maps to
        // BACKGROUND.
        override fun getItemType(data: List<ComponentStyleModel>, position: Int) =
            if (data[position].type == NewsDefine.COMPONENT_BANNER) BANNER else BACKGROUND
    }
    private val records = object : BaseQuickAdapter<DataListModel, BaseViewHolder>(android.R.layout.simple_list_item_2), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: DataListModel) {
            holder.setText(android.R.id.text1, item.title)
                .setText(android.R.id.text2, getString(R.string.news_read_count, item.readCount))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        val viewModel = ViewModelProvider(this).get(MediaInfoViewModel::class.java)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Because view types are not isolated, RecyclerView sees the components' BANNER and
        // BACKGROUND numbers as they are. Components come first, so they sit above the records.
        binding.recyclerView.adapter = ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), components, records)
        val loadMore = records.loadMoreModule.apply { setOnLoadMoreListener { viewModel.loadMore() } }
        viewModel.infoData.observe(this) { info ->
            binding.titleBar.setTitle(getTitleCompat(info.name))
            // Providers are added here rather than at creation because the banner provider needs
            // the info's id and name.
            components.addItemProvider(ComponentBannerProvider(BANNER, com.welmenia.media.style.R.layout.app_banner_item, this, info.id, info.name))
            components.addItemProvider(ComponentBackgroundProvider(BACKGROUND, R.layout.news_componen_background_item, this))
            components.setList(info.layout)
        }
        viewModel.infoListData.observe(this) {
            // current 1 replaces the list after a refresh, while current 2 or later appends below
            // the rows already shown.
            if (it.current == 1) records.setList(it.records) else records.addData(it.records)
        }
        // LOADING has no branch, so the footer and empty view change only on finished, no more
        // data or empty.
        viewModel.state.observe(this) {
            when (it) {
                State.FINISHED -> loadMore.loadMoreComplete()
                State.NO_MORE_DATA -> loadMore.loadMoreEnd()
                State.EMPTY -> records.setEmptyView(TextView(this).apply { setText(R.string.news_empty) })
                else -> Unit
            }
        }
        // Set before refresh so that the first load sees it.
        viewModel.jumpId = jumpId
        viewModel.refresh()
    }

    private companion object {
        const val BANNER = 1
        const val BACKGROUND = 2
    }
}
