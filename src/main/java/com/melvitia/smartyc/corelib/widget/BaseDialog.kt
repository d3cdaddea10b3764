/*
 * Dialog base class that defaults to the MyDialog theme and, once created, makes the status bar
 * behind the window transparent on Lollipop and later.
 */
package com.melvitia.smartyc.corelib.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager

import androidx.annotation.StyleRes

import com.melvitia.smartyc.corelib.R

open class BaseDialog(context: Context, @StyleRes themeResId: Int = R.style.MyDialog) : Dialog(context
    , themeResId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColorIfPossible(Color.TRANSPARENT)
    }

    private fun setStatusBarColorIfPossible(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(window == null){
                return
            }
            // The window must draw system bar backgrounds for the status bar color set next to
            // take effect.
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window?.setStatusBarColor(color)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * Defaults to true; subclasses can override it to return false.
     */
    open val isTouchDismiss: Boolean
        get() = true
}
