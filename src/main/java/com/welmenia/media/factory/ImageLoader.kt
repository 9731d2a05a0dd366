/*
 * Loads a URL into an ImageView with Glide, showing the placeholder and error drawables;
 * imageLoaderOf returns the singleton.
 */
package com.welmenia.media.factory

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader {
    fun loadImage(view: ImageView, url: String?, placeholder: Int, error: Int) {
        Glide.with(view).load(url).placeholder(placeholder).error(error).into(view)
    }
}

fun imageLoaderOf() = ImageLoader
