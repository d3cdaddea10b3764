package com.lijieandroid.corelib.http

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * The envelope of a server answer: whether it succeeded, its data, and the message of a failure.
 */
interface HttpResult<out T> {
    fun obtainData(): T?

    fun obtainIsSuccess(): Boolean

    fun obtainMessage(): String
}

/**
 * A server answer that did not succeed; the message is the envelope's obtainMessage().
 */
class HttpResultException(message: String) : Exception(message)

object HttpResultHandle {
    /**
     * Unwraps each envelope: a success gives its data (an empty placeholder when it has none, so
     * that the subscriber still hears of the success), a failure an HttpResultException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> handle(): ObservableTransformer<HttpResult<T?>?, T> = ObservableTransformer { upstream ->
        upstream.flatMap { result ->
            if (result!!.obtainIsSuccess()) {
                Observable.just(result.obtainData() ?: Any() as T)
            } else {
                Observable.error(HttpResultException(result.obtainMessage()))
            }
        }
    }
}
