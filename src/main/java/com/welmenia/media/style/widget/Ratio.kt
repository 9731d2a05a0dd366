/*
 * Image view and banner whose height follows their width by a ratio. setRatio stores height over
 * width and requests layout. onMeasure swaps in an exact height spec while the ratio is positive.
 */
package com.welmenia.media.style.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import androidx.appcompat.widget.AppCompatImageView
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

/**
 * At ratio 0.75 and width 400, the height spec becomes exactly 300. At zero or below, the given
 * spec is kept.
 */
private fun ratioHeightSpec(widthSpec: Int, heightSpec: Int, ratio: Float) = if (ratio > 0f) {
    MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(widthSpec) * ratio).toInt(), MeasureSpec.EXACTLY)
} else heightSpec

class RatioImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    /**
     * Stays zero until setRatio runs, so the parent's spec decides the height.
     */
    private var ratio = 0f

    fun setRatio(width: Float, height: Float) {
        ratio = height / width
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, ratioHeightSpec(widthMeasureSpec, heightMeasureSpec, ratio))
    }
}

class RatioBanner<T, BA : BannerAdapter<T, *>>(context: Context, attrs: AttributeSet?) : Banner<T, BA>(context, attrs) {
    private var ratio = 0f

    fun setRatio(width: Float, height: Float) {
        ratio = height / width
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, ratioHeightSpec(widthMeasureSpec, heightMeasureSpec, ratio))
    }
}
