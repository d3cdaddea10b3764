package com.lijieandroid.corelib.base;

import androidx.lifecycle.Observer;

/**
 * Observes a StatusLiveData: its data, and the start, failure and end of its request. Each call does
 * nothing unless overridden. In Java so that Kotlin observers may take the data as nullable or not.
 */
public abstract class StatusObserver<T> implements Observer<T> {
    @Override
    public void onChanged(T t) {
    }

    public void onStart() {
    }

    public void onError(Throwable error) {
    }

    public void onComplete() {
    }
}
