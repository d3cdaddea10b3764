/*
 * Applies a given Typeface object to spanned text, both when text is measured and when it is
 * drawn. Styles that the paint's current typeface has but the new one lacks are imitated with fake
 * bold and skew.
 */
package com.melvitia.smartyc.corelib.utils.span

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.text.style.TypefaceSpan

class KtxTypefaceSpan(private val newType: Typeface) //父类构造只需一个字体族名，这里传空串，实际字体由 newType 决定
    : TypefaceSpan("") {
    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds,newType)
    }

    /**
     * Measuring and drawing apply the same change, so measured widths match the glyphs actually
     * drawn.
     */
    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    companion object {
        val CREATOR: Parcelable.Creator<KtxTypefaceSpan?> = object : Parcelable.Creator<KtxTypefaceSpan?> {
            override fun createFromParcel(source: Parcel): KtxTypefaceSpan? {
                return null
            }

            override fun newArray(size: Int): Array<KtxTypefaceSpan?> {
                return arrayOfNulls(size)
            }
        }

        private fun applyCustomTypeFace(paint: Paint, tf: Typeface?) {
            // A null typeface leaves the paint untouched.
            tf ?:return

            var oldStyle = 0
            val old = paint.typeface
            if (old != null) {
                oldStyle = old.style
            }
            // 新字体缺少的样式用伪粗体/倾斜补上
            val fake = oldStyle and tf.style.inv()
            // Example: old style BOLD_ITALIC (3) and new style BOLD (1) give fake = 3 and inv(1) =
            // 2, so only italic is faked.
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = tf
        }
    }
}
