/*
 * Builds a paging request body that starts at page 1 with size 10; adapt returns the same map, not
 * a copy.
 */
package com.welmenia.media.utils

class PagedCreator private constructor() {
    private val body = mutableMapOf<String, Any?>("current" to 1, "size" to 10)

    fun current(current: Int) = apply { body["current"] = current }

    fun model(model: Any?) = apply { body["model"] = model }

    fun build() = this

    fun adapt(): Map<String, Any?> = body

    companion object {
        fun builder() = PagedCreator()
    }
}
