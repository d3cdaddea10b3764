/*
 * Data goes through the usual LiveData path, while status calls go to a separate list that observe
 * fills and that lifecycle destruction or removeObserver empties; onMain runs every status call on
 * the main thread.
 */
package com.lijieandroid.corelib.base

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData whose value is the data itself; the StatusObservers registered through observe are
 * also told when a request starts, fails or completes.
 */
class StatusLiveData<T> : MutableLiveData<T>() {
    private val statusObservers = mutableListOf<StatusObserver<in T>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun observe(owner: LifecycleOwner, observer: StatusObserver<in T>) {
        // A destroyed owner will send no further lifecycle events, so a status observer added here
        // would never leave the list.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        super.observe(owner, observer)
        statusObservers.add(observer)
        // super.observe removes the data observer by itself on destruction; this matching hook
        // drops it from the status list as well.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) statusObservers.remove(observer)
        })
    }

    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)
        statusObservers.removeAll { it === observer }
    }

    fun onStart() = onMain { it.onStart() }

    fun onError(error: Throwable) = onMain { it.onError(error) }

    fun onComplete() = onMain { it.onComplete() }

    private fun onMain(call: (StatusObserver<in T>) -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Iterating a copy lets an observer remove itself during its own callback without
            // breaking the loop.
            statusObservers.toList().forEach(call)
        } else {
            // Repository's RxObserver calls in from its background threads, so status calls are
            // posted to the main thread, as postValue does for the data.
            mainHandler.post { statusObservers.toList().forEach(call) }
        }
    }
}
