/*
 * Binds each entry of a background component's menu as an image plus a title. The title is shown
 * or collapsed for the whole list by the showEntryName flag given at construction. The incoming
 * list is copied into a mutable list, or left null when none is given.
 */
package com.welmenia.media.news.ui.adapter.layout

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.news.R
import com.welmenia.media.news.databinding.NewsBackgroundEntryItemBinding
import com.welmenia.media.style.model.DataListModel

/**
 * @ClassName BackgroundEntryAdapter
 * @Description 背景图入口菜单
 */

class BackgroundEntryAdapter(
    list: List<DataListModel>?,
    private val showEntryName: Boolean,
) : BaseQuickAdapter<DataListModel, BaseViewHolder>(R.layout.news_background_entry_item,list?.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: DataListModel) {
        val binding = NewsBackgroundEntryItemBinding.bind(holder.itemView)
        imageLoaderOf().loadImage(binding.entryImage, item.minImageUrl,R.mipmap.pic_placeholder_1_1,
            R.mipmap.pic_placeholder_1_1)
        // A false flag uses GONE rather than INVISIBLE, so the name frees its space. The text is
        // still set either way.
        binding.entryName.visibility = if (showEntryName) View.VISIBLE else View.GONE
        binding.entryName.text = item.title
    }
}
