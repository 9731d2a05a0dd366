/*
 * Marker annotation without members; Kotlin's default retention keeps it at runtime.
 */
package com.welmenia.media.style.utils.tracker.annotations

annotation class PageWhitelist
