/*
 * Declares a marker annotation with no members, kept at runtime by default.
 */
package com.welmenia.media.style.utils.annotations

annotation class PageTypeWhitelist
