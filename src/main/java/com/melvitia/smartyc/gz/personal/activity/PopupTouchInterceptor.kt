package com.melvitia.smartyc.gz.personal.activity

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow

/**
 * Dismisses the popup on a touch outside it and consumes that touch, so it does not reach the
 * views underneath.
 */
class PopupTouchInterceptor(private val popupWindow: PopupWindow) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            popupWindow.dismiss()
            return true
        }
        return false
    }
}
