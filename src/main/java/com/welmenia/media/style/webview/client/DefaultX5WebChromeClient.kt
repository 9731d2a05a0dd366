/*
 * Open WebChromeClient with no overrides, for subclasses to extend.
 */
package com.welmenia.media.style.webview.client

import android.app.Activity
import com.tencent.smtt.sdk.WebChromeClient

open class DefaultX5WebChromeClient(activity: Activity) : WebChromeClient()
