/*
 * Stores itself as a static context on creation; the field is lateinit, so reading it earlier
 * throws.
 */
package com.welmenia.media.style.base

import android.app.Application
import android.content.Context

class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        lateinit var context: Context
    }
}
