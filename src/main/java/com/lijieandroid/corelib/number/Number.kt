/*
 * Unit, colour and time helpers as top-level functions with extension forms; they read
 * App.context, so they work only after App.onCreate has set it.
 */
package com.lijieandroid.corelib.number

import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.lijieandroid.corelib.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Java would otherwise see this extension and dpToPx(Float) below as the same static
 * dpToPx(float).
 */
@JvmName("floatDpToPx")
fun Float.dpToPx(): Float = dpToPx(this)

/**
 * The dp value is multiplied by the screen density, so 16 dp on a density-2 screen gives 32 px.
 */
fun dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, App.context.resources.displayMetrics)

fun spToPx(sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, App.context.resources.displayMetrics)

/**
 * The colour of a colour resource.
 */
@JvmName("intToColor")
fun Int.toColor(): Int = toColor(this)

fun toColor(resId: Int): Int = ContextCompat.getColor(App.context, resId)

/**
 * Formats milliseconds since the epoch.
 */
@JvmName("longToTimeString")
fun Long.toTimeString(pattern: String = "yyyy-MM-dd HH:mm"): String = toTimeString(this, pattern)

/**
 * Uses the default time zone; 0 in a UTC zone gives "1970-01-01 00:00".
 */
fun toTimeString(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
