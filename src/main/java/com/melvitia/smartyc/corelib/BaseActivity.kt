/*
 * Extends the library base activity so each screen built on it gets the shared app bar, back
 * button, toolbar title and status-bar styling when its layout is set. The view fields are filled
 * only inside setContentView, so they stay null until it runs. After that, setTitle copies titles
 * into the toolbar. ProgressStatusObserver links an HTTP observer's lifecycle to the activity's
 * progress methods.
 */
package com.melvitia.smartyc.corelib

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView
import com.melvitia.smartyc.corelib.http.HandleObserver
import com.melvitia.smartyc.corelib.widget.LoadingProgressBar
import com.melvitia.smartyc.corelib.widget.ToolBar
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

abstract class BaseActivity : com.lijieandroid.corelib.base.BaseActivity() {
    var appBarLayout: AppBarLayout? = null
    var toolBar: ToolBar? = null
    var contentLayoutView: View? = null

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)

        appBarLayout = findViewById(R.id.app_bar)
        toolBar = findViewById(R.id.toolbar)
        // Back clicks are throttled to one per second, so rapid taps cannot call finish twice. The
        // subscription is handed to addToCompositeDisposable.
        appBarLayout?.findViewById<TextView>(R.id.app_bar_back)?.let { view ->
            val disposable = RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ finish() })
            if (disposable != null) {
                addToCompositeDisposable(disposable)
            }
        }

        // The first child of the window's content frame is the root view inflated from
        // layoutResID.
        contentLayoutView = (findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)).getChildAt(0)

        // The light status bar flag exists from API 23. Assigning it replaces any other
        // systemUiVisibility flags rather than adding to them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            contentLayoutView?.fitsSystemWindows = true
        }
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // If setTitle runs before setContentView, toolBar is still null and only the framework
        // title changes.
        toolBar?.setTitle(title)
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        toolBar?.setTitle(titleId)
    }

    /**
     * Lazy, so the dialog is first built when hideProgressBar first reads it.
     */
    private val progressDialog by lazy {
        LoadingProgressBar(this)
    }

    fun hideProgressBar() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    fun showProgressBar(cancelable: Boolean = false, text: String = getString(R.string.loading)) {
        // Progress display is currently disabled; the parameters are unused.
    }

    /**
     * Being inner, it reaches the enclosing activity's progress methods. Progress is hidden on
     * both error and completion, after the parent handler runs.
     */
    abstract inner class ProgressStatusObserver<T>(val cancelable: Boolean = false, val progressText: String = getString(R.string.loading)) : HandleObserver<T>() {
        override fun onStart() {
            super.onStart()
            showProgressBar(cancelable, progressText)
        }

        override fun onError(error: Throwable) {
            super.onError(error)
            hideProgressBar()
        }

        override fun onComplete() {
            super.onComplete()
            hideProgressBar()
        }
    }
}
