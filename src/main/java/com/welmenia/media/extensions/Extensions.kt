/*
 * Shared helpers for inflation, pixel conversion, throttled clicks, toasts, reflective view
 * binding, resource lookups and a PDF viewer chooser. Helpers that read BaseApplication.context
 * work only after the application's onCreate has stored it.
 */
package com.welmenia.media.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.welmenia.media.style.base.BaseApplication
import java.io.File

fun ViewGroup.layoutInflater(layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, this, false)

/**
 * At density 2.0, 12 dp becomes 24f pixels.
 */
fun dp2px(dp: Float) = dp * BaseApplication.context.resources.displayMetrics.density

fun Context.getDimensionPixelSize(id: Int) = resources.getDimensionPixelSize(id)

fun View.throttleClick(interval: Long = 500, block: (View) -> Unit) {
    // Starting at minus interval lets the first click pass, because uptime is never negative.
    var last = -interval
    setOnClickListener {
        val now = SystemClock.uptimeMillis()
        // With interval 500, clicks at 1000, 1300 and 1600 run the block at 1000 and 1600 only.
        if (now - last >= interval) {
            last = now
            block(it)
        }
    }
}

fun toast(message: String?, duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(BaseApplication.context, message, duration).show()

fun longToast(message: String?) = toast(message, Toast.LENGTH_LONG)

inline fun <reified T> Activity.viewBinding() = lazy {
    // Calls the static bind(View) by reflection on the first child of the content frame, so read
    // the binding only after the layout is set.
    T::class.java.getMethod("bind", View::class.java).invoke(null, findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)) as T
}

fun View.fullScreen() {
    systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
}

fun Int.toColorInt() = ContextCompat.getColor(BaseApplication.context, this)

fun Int.toDrawable() = ContextCompat.getDrawable(BaseApplication.context, this)

fun String.parseFormat() = substringAfterLast('.', "")

fun Context.toText(id: Int): CharSequence = getText(id)

/**
 * The authority must match the declared FileProvider, and the read grant lets the chosen viewer
 * open the file.
 */
fun Context.intentChooserPdf(file: File): Intent = Intent.createChooser(
    Intent(Intent.ACTION_VIEW)
        .setDataAndType(FileProvider.getUriForFile(this, "$packageName.fileprovider", file), "application/pdf")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null
)
