/*
 * Gives view models a LiveData load state and turns Retrofit calls into flows that emit only the
 * data of a successful response.
 */
package com.welmenia.media.style.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call
import retrofit2.HttpException

open class BaseViewModel : ViewModel() {
    enum class State { LOADING, FINISHED, NO_MORE_DATA, EMPTY }

    val state = MutableLiveData<State>()

    open fun refresh() = state.setValue(State.LOADING)

    open fun loadMore() = state.setValue(State.LOADING)

    fun showEmpty() = state.setValue(State.EMPTY)

    fun finishRefreshLoadmore() {
        // Only LOADING becomes FINISHED, so an EMPTY or NO_MORE_DATA set during the load is kept.
        if (state.value == State.LOADING) state.value = State.FINISHED
    }

    fun loadMoreWithNoMoreData(condition: () -> Boolean) {
        if (condition()) state.value = State.NO_MORE_DATA
    }
}

class ResponseModel<T>(val code: Int, val message: String?, val data: T)

/**
 * Runs the call synchronously on the IO dispatcher. A null body throws HttpException, and a code
 * other than 200 throws with the server's message.
 */
fun <T> Call<ResponseModel<T>>.generateDataFlow(): Flow<T> = flow {
    val response = execute()
    val body = response.body() ?: throw HttpException(response)
    if (body.code != 200) throw IllegalStateException(body.message)
    emit(body.data)
}.flowOn(Dispatchers.IO)
