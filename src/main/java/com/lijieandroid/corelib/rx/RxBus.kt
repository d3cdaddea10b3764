package com.lijieandroid.corelib.rx

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

/**
 * An event on the RxBus: its code says what happened, data goes with it.
 */
class Message<T>(val code: Int, val data: T) {
    class Empty
}

/**
 * The app's event bus: a subscriber hears only the messages of the code it asked for.
 */
object RxBus {
    private val bus = PublishSubject.create<Message<*>>().toSerialized()

    fun post(message: Message<*>) {
        bus.onNext(message)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> toObservable(code: Int): Observable<T> =
        bus.filter { it.code == code }.map { it.data as T }
}

/**
 * Runs the work on the given scheduler and delivers on the main thread; a missing observable
 * delivers nothing.
 */
fun <T> Observable<T>?.toMain(scheduler: Scheduler): Observable<T> =
    (this ?: Observable.empty()).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
