/*
 * Downloads a URL to a file on the IO dispatcher and reports either the file or the error through
 * callbacks set in a DSL block.
 */
package com.welmenia.media.utils.download

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

class DownloadCallbacks {
    var complete: (File) -> Unit = {}
    var error: (Throwable) -> Unit = {}

    fun onComplete(block: (File) -> Unit) = run { complete = block }

    fun onError(block: (Throwable) -> Unit) = run { error = block }
}

fun download(scope: CoroutineScope, url: String, dir: File, callbacks: DownloadCallbacks.() -> Unit) {
    val listener = DownloadCallbacks().apply(callbacks)
    scope.launch {
        // runCatching collects any failure, a non-2xx status included, and fold hands it to error
        // in the launching scope.
        runCatching {
            withContext(Dispatchers.IO) {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for $url")
                    // The file is named after the URL's last path segment, so a/b/report.pdf is
                    // saved as report.pdf, and the directory is created first.
                    File(dir.apply { mkdirs() }, Uri.parse(url).lastPathSegment!!).apply { writeBytes(response.body()!!.bytes()) }
                }
            }
        }.fold(listener.complete, listener.error)
    }
}
