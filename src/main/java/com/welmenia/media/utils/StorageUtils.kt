/*
 * Gives the path of the app's private files directory.
 */
package com.welmenia.media.utils

import com.welmenia.media.style.base.BaseApplication

object StorageUtils {
    val privateFilesPath: String get() = BaseApplication.context.filesDir.path
}
