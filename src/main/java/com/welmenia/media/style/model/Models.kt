/*
 * Gson models for CMS content: list records, whose readCount statistics can overwrite, background
 * images, and components with a type and property values.
 */
package com.welmenia.media.style.model

class DataListModel(
    val title: String?, val minImageUrl: String?, val linkType: String?, val contentType: String?,
    val contentId: String?, val coid: String?, val url: String?, var readCount: Int,
)

class BackgroundImageModel(val url: String?)

class ComponentStyleModel(val type: String?, val propValue: PropValue) {
    class PropValue(
        val backgroundList: List<BackgroundImageModel>?, val showEntry: Boolean?, val showEntryName: Boolean?,
        val dataList: List<DataListModel>?, val showItemTitle: Boolean, val imgRatio: String?, val styleType: String?,
    )
}
