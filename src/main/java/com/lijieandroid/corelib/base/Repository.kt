package com.lijieandroid.corelib.base

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Marker of the repositories that a RepositoryViewModel is built around.
 */
interface IRepository

/**
 * Holds the subscriptions of its requests; RxObserver feeds a request's result into a
 * StatusLiveData: its value on success, and the start, error and completion to its StatusObservers.
 */
open class Repository : IRepository {
    private val compositeDisposable = CompositeDisposable()

    fun addToCompositeDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    open fun onCleared() {
        compositeDisposable.clear()
    }

    open inner class RxObserver<T>(protected val liveData: StatusLiveData<T>) : Observer<T> {
        override fun onSubscribe(d: Disposable) {
            addToCompositeDisposable(d)
            liveData.onStart()
        }

        override fun onNext(t: T) {
            liveData.postValue(t)
        }

        override fun onError(e: Throwable) {
            liveData.onError(e)
        }

        override fun onComplete() {
            liveData.onComplete()
        }
    }
}
