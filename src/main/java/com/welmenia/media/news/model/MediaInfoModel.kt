/*
 * Gson shapes for a media page: its id, name and component layout, plus one paged slice of content
 * records.
 */
package com.welmenia.media.news.model

import com.welmenia.media.style.model.ComponentStyleModel
import com.welmenia.media.style.model.DataListModel

class MediaInfoModel(val id: String?, val name: String?, val layout: List<ComponentStyleModel>?)

data class MediaInfoPageModel(val current: Int, val pages: Int, val records: List<DataListModel>)
