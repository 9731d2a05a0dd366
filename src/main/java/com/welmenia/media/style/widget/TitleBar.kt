/*
 * Horizontal bar with a back text, a centred title and an empty right text, padded 12 dp. The
 * title takes all spare width through weight 1, so the side texts keep their own size.
 */
package com.welmenia.media.style.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.style.R

class TitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * leftView and rightView are public so that screens can attach their own click actions.
     */
    val leftView = TextView(context).apply { setText(R.string.back) }
    private val titleView = TextView(context).apply { gravity = Gravity.CENTER }
    val rightView = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        val padding = dp2px(12f).toInt()
        setPadding(padding, padding, padding, padding)
        addView(leftView)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightView)
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }
}
