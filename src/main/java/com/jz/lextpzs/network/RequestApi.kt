package com.jz.lextpzs.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jz.lextpzs.network.utils.LxtpApiException
import com.jz.lextpzs.network.utils.LxtpApiResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs the call set by [block] off the main thread, then hands its data to onSuccess (error_code 0
 * or absent) or an [LxtpApiException] to onFailure on the main thread.
 */
fun <T> ViewModel.requestApi(block: ApiCallConfig<T>.() -> Unit) {
    val config = ApiCallConfig<T>().apply(block)
    viewModelScope.launch {
        val response = try {
            withContext(Dispatchers.IO) {
                suspendCoroutineUninterceptedOrReturn<LxtpApiResponse<T>> { config.getApi().invoke(it) }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A connection that fails carries no server message: each screen shows its own
            // network-error text.
            config.fail(LxtpApiException(null, null, null))
            return@launch
        }
        val code = response.errorCode
        if (code == null || code == 0) {
            config.getOnSuccess()?.let { onSuccess ->
                suspendCoroutineUninterceptedOrReturn<Unit> { onSuccess.invoke(response.data, it) }
            }
        } else {
            config.fail(LxtpApiException(code, response.errorMessage, response.data))
        }
    }
}

private suspend fun <T> ApiCallConfig<T>.fail(exception: LxtpApiException) {
    getOnFailure()?.let { onFailure ->
        suspendCoroutineUninterceptedOrReturn<Unit> { onFailure.invoke(exception, it) }
    }
}

/** Sets the call to make. */
@Suppress("UNCHECKED_CAST")
fun <T> ApiCallConfig<T>.api(block: suspend () -> LxtpApiResponse<T>) =
    setApi(block as (Continuation<in LxtpApiResponse<T>>) -> Any?)

/** Sets what receives the response's data. */
@Suppress("UNCHECKED_CAST")
fun <T> ApiCallConfig<T>.onSuccess(block: suspend (T) -> Unit) =
    setOnSuccess(block as (T, Continuation<in Unit>) -> Any?)

/** Sets what receives the error. */
@Suppress("UNCHECKED_CAST")
fun <T> ApiCallConfig<T>.onFailure(block: suspend (LxtpApiException) -> Unit) =
    setOnFailure(block as (LxtpApiException, Continuation<in Unit>) -> Any?)
