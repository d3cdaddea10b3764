/*
 * Both add methods put their disposable into one CompositeDisposable, which onDestroy clears
 * before the activity is torn down; clear disposes what it holds but the container still accepts
 * later adds.
 */
package com.lijieandroid.corelib.base

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Disposes every subscription added through addToCompositeDisposable when the screen is destroyed.
 */
abstract class BaseActivity : AppCompatActivity() {
    private val compositeDisposable = CompositeDisposable()

    fun addToCompositeDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Without this name, Java would see this extension and the method above as the same
     * addToCompositeDisposable(Disposable), which the JVM cannot hold twice.
     */
    @JvmName("addThisToCompositeDisposable")
    fun Disposable.addToCompositeDisposable() {
        compositeDisposable.add(this)
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }
}
