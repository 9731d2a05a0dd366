/*
 * Binds CMS items as banner pages and routes a tap on a page by the item's linkType. Per-banner
 * settings are fixed at construction: title visibility, the column id and name used for detail
 * pages, and an optional "w:h" ratio string. ComponentBannerProvider builds one of these for each
 * banner component it binds.
 */
package com.welmenia.media.news.ui.adapter.layout

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.layoutInflater
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.factory.router.ARouterHelper
import com.welmenia.media.factory.router.startNewsApiCmsListDetailPage
import com.welmenia.media.style.R
import com.welmenia.media.style.constant.NewsDefine
import com.welmenia.media.style.databinding.ItemBannerBinding
import com.welmenia.media.style.model.DataListModel
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class BannerImageAdapter(
    private val showItemTitle: Boolean, val list: List<DataListModel>, private val columnId: String?,
    private val columnName: String?, private val imgRatio:String?
        ) : BannerAdapter<DataListModel, BannerImageAdapter.BannerViewHolder?>(list) {

    /**
     * 轮播图 viewholder
     * @param view
     */
    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }


    /**
     * 创建ViewHolder
     * @param parent
     * @param viewType
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            parent.layoutInflater(R.layout.item_banner)
        )
    }

    override fun onBindView(holder: BannerViewHolder?, data: DataListModel?, position: Int, size: Int) {
        // Returns early when the holder is null, because the library's holder type here is
        // nullable.
        holder?.itemView ?: return
        val itemBinding = ItemBannerBinding.bind(holder.itemView)
        imageLoaderOf().loadImage(itemBinding.image, data?.minImageUrl, R.mipmap.pic_placeholder_16_9,
            R.mipmap.pic_placeholder_16_9)

        // When imgRatio is null, setRatio is skipped and the view keeps whatever ratio it already
        // has. Each side falls back on its own. "4:3" gives 4f by 3f, while "abc" gives 16f by 9f,
        // as does "3:x" for its missing second half.
        imgRatio?.apply {
            val parts = split(":")
            if (parts.isNotEmpty()) {
                itemBinding.image.setRatio(parts.getOrNull(0)?.toFloatOrNull() ?: 16f,
                    parts.getOrNull(1)?.toFloatOrNull() ?: 9f)
            }
        }
        itemBinding.title.visibility = if (!showItemTitle) View.GONE else View.VISIBLE
        itemBinding.title.text = data?.title ?: ""
        BannerUtils.setBannerRound(itemBinding.title, dp2px(4f))
        // The click reads the data captured at bind time. A null item makes the tap do nothing.
        itemBinding.image.throttleClick {
            data?.apply {
                // Any linkType other than these three values ignores the tap.
                when(linkType) {
                    NewsDefine.CmsRefLinkType.CONTENT_ID_STR -> {
                        // The item's own coid wins over the adapter's columnId. The adapter's
                        // columnName is always passed.
                        ARouterHelper.startNewsListDetailPage(arrayOf(contentType), contentId, data.coid ?: columnId,
                            columnName
                        )
                    }
                    NewsDefine.CmsRefLinkType.OUT_WEB_STR -> {
                        ARouterHelper.startWebPage(url)
                    }

                    NewsDefine.CmsRefLinkType.ONLY_HIDDEN_STR -> {
                        startNewsApiCmsListDetailPage(contentId)
                    }
                }
            }
        }
    }
}
