/*
 * Supplies the pages of the background banner, one image per BackgroundImageModel. It inflates a
 * plain holder with no extra state, and each bind reloads the image from the model's url.
 */
package com.welmenia.media.news.ui.adapter.layout

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welmenia.media.extensions.layoutInflater
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.news.R
import com.welmenia.media.news.databinding.NewsBackgroundBannerItemBinding
import com.welmenia.media.style.model.BackgroundImageModel
import com.youth.banner.adapter.BannerAdapter

class BackgroundImageAdapter(list: List<BackgroundImageModel>?) : BannerAdapter<BackgroundImageModel, BackgroundImageAdapter.BannerViewHolder>(list) {


    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(parent.layoutInflater(R.layout.news_background_banner_item))
    }

    override fun onBindView(holder: BannerViewHolder, data: BackgroundImageModel?, position: Int, size: Int) {
        val binding = NewsBackgroundBannerItemBinding.bind(holder.itemView)
        // The 5:6 ratio matches both the 5_6 placeholder below and the 5:6 ratio that
        // ComponentBackgroundProvider sets on the banner itself.
        binding.image.setRatio(5f,6f)
        // A null model passes a null url through to the loader, so the page is left to the
        // placeholder resources.
        imageLoaderOf().loadImage(binding.image, data?.url, R.mipmap.pic_placeholder_5_6, R.mipmap.pic_placeholder_5_6)
    }
}
