package com.lijieandroid.corelib.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Inflates layoutRes, calls onInitData once when the fragment is first resumed, and disposes the
 * subscriptions added through addToCompositeDisposable with its view.
 */
abstract class BaseFragment : Fragment() {
    abstract val layoutRes: Int
    private val compositeDisposable = CompositeDisposable()
    private var dataInitialised = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutRes, container, false)

    override fun onResume() {
        super.onResume()
        if (!dataInitialised) {
            dataInitialised = true
            onInitData()
        }
    }

    open fun onInitData() {}

    /**
     * Loads the data now when the view is there; otherwise the first resume does it.
     */
    fun initData() {
        if (view != null) {
            dataInitialised = true
            onInitData()
        }
    }

    /**
     * Returns true when the fragment has handled the back key.
     */
    open fun onBackPressed(): Boolean = false

    fun addToCompositeDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    @JvmName("addThisToCompositeDisposable")
    fun Disposable.addToCompositeDisposable() {
        compositeDisposable.add(this)
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }
}
