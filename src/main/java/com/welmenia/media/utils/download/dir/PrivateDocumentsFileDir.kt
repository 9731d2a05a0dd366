/*
 * Points to a Documents folder inside the app's private files directory.
 */
package com.welmenia.media.utils.download.dir

import android.os.Environment
import com.welmenia.media.utils.StorageUtils
import java.io.File

val PrivateDocumentsFileDir: File get() = File(StorageUtils.privateFilesPath, Environment.DIRECTORY_DOCUMENTS)
