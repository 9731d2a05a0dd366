/*
 * Binds the carousel component by building a BannerImageAdapter from the component's propValue and
 * the column id and name given to the provider. The styleType string picks between plain, padded
 * and gallery layouts. The lifecycle owner passed at construction is attached to the banner last,
 * after the adapter and the page transformer.
 */
package com.welmenia.media.news.ui.adapter.layout.component

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.news.ui.adapter.layout.BannerImageAdapter
import com.welmenia.media.style.databinding.AppBannerItemBinding
import com.welmenia.media.style.model.ComponentStyleModel
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.transformer.AlphaPageTransformer

class ComponentBannerProvider(
    override val itemViewType: Int, override val layoutId: Int,
    private val owner: LifecycleOwner,
    private val columnId: String?,
    private val columnName: String?,
) : BaseItemProvider<ComponentStyleModel>() {
    /**
     * Under a StaggeredGridLayoutManager, the banner takes the full width of the list. Other
     * layout managers are unaffected.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

    override fun convert(helper: BaseViewHolder, item: ComponentStyleModel) {
        val binding = AppBannerItemBinding.bind(helper.itemView)
        binding.banner.setBannerRound(dp2px(4f))
        // A null dataList becomes an empty list, because BannerImageAdapter takes a non-null list.
        val adapter = BannerImageAdapter(
            item.propValue.showItemTitle, item.propValue.dataList ?: emptyList(), columnId,
            columnName, item.propValue.imgRatio
        )
        binding.banner.setAdapter(adapter)
            .setIndicator(RectangleIndicator(binding.banner.context))
        val styleType = item.propValue.styleType
        // Null or empty styleType gives 16dp padding on both sides and no gallery effect. "2"
        // gives a gallery effect with arguments 14 and 4 and no padding. "1" gives a gallery
        // effect with 0, 0 and 1f plus the same padding. Any other number changes neither padding
        // nor gallery effect.
        if (styleType.isNullOrEmpty()) {
            binding.banner.setPadding(dp2px(16f).toInt(),
                0, dp2px(16f).toInt(), 0)
        }else if (styleType.toInt() == 2) {
            binding.banner.setBannerGalleryEffect(14, 4)
        }else if (styleType.toInt() == 1) {
            binding.banner.setBannerGalleryEffect(0, 0, 1f)
            binding.banner.setPadding(dp2px(16f).toInt(),
                0, dp2px(16f).toInt(), 0)
        }
        binding.banner.addPageTransformer(AlphaPageTransformer())
            .addBannerLifecycleObserver(owner)
    }
}
