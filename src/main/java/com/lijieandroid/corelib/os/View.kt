/*
 * Visibility, keyboard, status bar and toast helpers as top-level Kotlin extensions.
 */
package com.lijieandroid.corelib.os

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * The vararg forms apply the same change to each view given, e.g. gone(title, icon).
 */
fun visible(vararg views: View) = views.forEach { it.visible() }

fun gone(vararg views: View) = views.forEach { it.gone() }

fun invisible(vararg views: View) = views.forEach { it.invisible() }

/**
 * Closes the soft keyboard that this view opened.
 */
fun View.hideInput(context: Context) {
    (context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * getIdentifier returns 0 when the platform has no such dimension, and the height is then 0.
 */
fun Context.getStatusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/**
 * requireContext throws while the fragment is not attached.
 */
fun Fragment.getStatusBarHeight(): Int = requireContext().getStatusBarHeight()

val Fragment.statusBarHeight: Int
    /**
     * Java would otherwise see this getter and the extension function above as the same static
     * getStatusBarHeight(Fragment).
     */
    @JvmName("statusBarHeight") get() = getStatusBarHeight()

fun Context.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

/**
 * The same toast, taking a string resource id instead of text.
 */
fun Context.toast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, resId, duration).show()
}
