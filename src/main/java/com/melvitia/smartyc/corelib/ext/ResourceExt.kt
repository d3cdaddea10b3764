/*
 * Conversions from resource ids, dp values and colours. Ids resolve through App.context. Dp values
 * scale by the system display density and are truncated to Int. Tinting applies to a new instance
 * built from the drawable's constant state when one exists.
 */
package com.melvitia.smartyc.corelib.ext

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.lijieandroid.corelib.App

fun Int.toColor(): Int {
    return ContextCompat.getColor(App.context, this)
}
fun Int.toDrawable(): Drawable? {
    return ContextCompat.getDrawable(App.context, this)
}



fun Int.getDp(): Int {

    val resources = Resources.getSystem()

    // The fraction is truncated: 10 at density 2.75 gives 27.5, which becomes 27.
    return (this * resources.displayMetrics.density).toInt()
}

fun Float.getDp(): Int {
    val resources = Resources.getSystem()
    return (this * resources.displayMetrics.density).toInt()
}



fun Float.dp() = (Resources.getSystem().displayMetrics.density * this).toInt()
fun Int.dp() = (Resources.getSystem().displayMetrics.density * this).toInt()

fun Bitmap.tint(@ColorInt color: Int): Drawable {
    return BitmapDrawable(Resources.getSystem(), this).tint(color)
}

fun Drawable.tint(@ColorInt color: Int): Drawable {
    return getCanTintDrawable(this).apply { DrawableCompat.setTint(this, color) }
}

fun getCanTintDrawable(drawable: Drawable): Drawable {
    // Without a constant state, the original drawable itself is wrapped and mutated.
    val tempDrawable = drawable.constantState?.newDrawable() ?: drawable
    return DrawableCompat.wrap(tempDrawable).mutate()
}

/**
 * 颜色值转十六进制字符串
 *
 * @receiver Int
 * @return String?
 */
fun Int.toHex(): String? {
    // The mask keeps only the low 24 bits and drops alpha, so 0xFF336699 formats as #336699.
    return String.format("#%06X", 0xFFFFFF and this)
}
