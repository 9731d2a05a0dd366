/*
 * Binds the background component: a full-width image banner with an optional row of entry icons
 * laid over its lower part. convert first configures the banner from backgroundList. It then
 * places the page indicator so the entry row does not cover it, and finally fills the entry list
 * from dataList with click routing. The lifecycle owner is handed to the banner so the banner can
 * follow that lifecycle.
 */
package com.welmenia.media.news.ui.adapter.layout.component

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.welmenia.media.extensions.getDimensionPixelSize
import com.welmenia.media.factory.router.ARouterHelper
import com.welmenia.media.news.R
import com.welmenia.media.news.databinding.NewsComponenBackgroundItemBinding
import com.welmenia.media.news.ui.adapter.layout.BackgroundEntryAdapter
import com.welmenia.media.news.ui.adapter.layout.BackgroundImageAdapter
import com.welmenia.media.style.constant.NewsDefine
import com.welmenia.media.style.model.ComponentStyleModel
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.transformer.AlphaPageTransformer

/**
 * @ClassName ComponentBackgroundProvider
 */

class ComponentBackgroundProvider(
    override val itemViewType: Int, override val layoutId: Int,
    private val owner: LifecycleOwner?,
) : BaseItemProvider<ComponentStyleModel>() {
    /**
     * Under a StaggeredGridLayoutManager, the component takes the full row instead of a single
     * column. Other layout managers are left as they are.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

    override fun convert(helper: BaseViewHolder, item: ComponentStyleModel) {
        val binding = NewsComponenBackgroundItemBinding.bind(helper.itemView)
        binding.banner.apply {
            setRatio(5f,6f)
            // A new banner adapter is built on every bind, so rebinding replaces the pages rather
            // than adding to them.
            setAdapter(BackgroundImageAdapter(item.propValue.backgroundList))
            setIndicator(RectangleIndicator(context))
            addPageTransformer(AlphaPageTransformer())
            addBannerLifecycleObserver(owner)
            setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            // The loop time is 10000 ms, so each background stays for ten seconds.
            setLoopTime(10000)
        }

        //这里有入口 动态设置指示器边距 避免遮挡
        val hasEntry = item.propValue.showEntry ?: false
        if (hasEntry) {
            // Margins are left, top, right and bottom. With entries, the bottom margin is the
            // entry row height plus 16dp, which lifts the indicator above the row.
            binding.banner.setIndicatorMargins(IndicatorConfig.Margins(0,0, context.getDimensionPixelSize(R.dimen.dp16),
                context.getDimensionPixelSize(R.dimen.component_background_banner_entry_height) + context.getDimensionPixelSize(R.dimen.dp16)
            ))
        }else {
            // Without entries, the indicator sits 40dp above the bottom and 16dp in from the
            // right.
            binding.banner.setIndicatorMargins(IndicatorConfig.Margins(0,0, context.getDimensionPixelSize(R.dimen.dp16),
                context.getDimensionPixelSize(R.dimen.dp40)
            ))
        }

        //入口菜单
        binding.recyclerView.visibility = if (hasEntry) View.VISIBLE else View.GONE
        val showEntryName = item.propValue.showEntryName ?: false
        // The layout wraps entries into rows and spreads each row's items with space between them,
        // aligned to the top of the row.
        val layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW,
            FlexWrap.WRAP
        ).apply {
            justifyContent = JustifyContent.SPACE_BETWEEN
            alignItems = AlignItems.FLEX_START
        }
        binding.recyclerView.layoutManager = layoutManager
        val entryAdapter = BackgroundEntryAdapter(item.propValue.dataList, showEntryName)
        binding.recyclerView.adapter = entryAdapter
        // The listener reads from entryAdapter by position, so it routes the same list that is
        // displayed.
        entryAdapter.setOnItemClickListener { _, _, position ->
            entryAdapter.getItem(position).apply {
                when (linkType) {
                    NewsDefine.CmsRefLinkType.CONTENT_ID_STR -> {
                        // Unlike BannerImageAdapter, this passes the entry's coid without any
                        // column fallback and a null column name. ONLY_HIDDEN_STR and other link
                        // types are ignored.
                        ARouterHelper.startNewsListDetailPage(arrayOf(contentType), contentId, coid, null)
                    }
                    NewsDefine.CmsRefLinkType.OUT_WEB_STR -> {
                        ARouterHelper.startWebPage(url)
                    }
                }
            }
        }
    }
}
