/*
 * Base activity that copies intent extras into public fields of the same name before onCreate, and
 * helps style the title bar and choose titles.
 */
package com.welmenia.media.style.base

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welmenia.media.style.R
import com.welmenia.media.style.widget.TitleBar

open class BaseActivity(layoutId: Int) : AppCompatActivity(layoutId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        // An extra with no matching public field, or of the wrong type, is skipped by runCatching.
        intent.extras?.let { extras ->
            extras.keySet().forEach { key -> runCatching { javaClass.getField(key).set(this, extras.get(key)) } }
        }
        super.onCreate(savedInstanceState)
    }

    fun showTitleBarLightCompat(titleBar: TitleBar) {
        titleBar.setBackgroundColor(Color.WHITE)
        titleBar.leftView.setOnClickListener { onBackPressed() }
    }

    fun getTitleCompat(title: String?): String = if (title.isNullOrBlank()) getString(R.string.app_name) else title
}
