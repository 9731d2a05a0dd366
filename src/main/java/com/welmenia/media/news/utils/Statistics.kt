package com.welmenia.media.news.utils

import com.welmenia.media.news.api.Api
import com.welmenia.media.news.model.MediaInfoPageModel
import com.welmenia.media.style.base.generateDataFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

/**
 * Adds read counts to each page through one statistics request per page, in order. Counts
 * overwrite readCount for matching ids, and records missing from the map keep theirs. Any failure
 * emits the page unchanged.
 */
fun Flow<MediaInfoPageModel>.combineGroupListContentStatistics(): Flow<MediaInfoPageModel> = flatMapConcat { page ->
    Api.service.getContentStatistics(page.records.map { it.contentId })
        .generateDataFlow()
        .map { counts ->
            page.records.forEach { record -> counts[record.contentId]?.let { record.readCount = it } }
            page
        }
        .catch { emit(page) }
}
