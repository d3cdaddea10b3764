/*
 * Draws one rounded rectangle twice inside the view's bounds: first with a paint carrying the
 * shadow layer, then with a plain paint of the same colour on top, so only the shadow shows around
 * it. The rectangle is inset by the shadow radius and moved against the offset, so the shifted,
 * blurred shadow still fits in the bounds.
 */
package com.melvitia.smartyc.corelib.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View

/**
 * A rounded background of bgColor with a shadow of shadowColor around it.
 */
class ShadowDrawable(
    private val bgColor: Int, private val radius: Int, shadowColor: Int,
    private val shadowRadius: Int, private val offsetX: Int, private val offsetY: Int
) : Drawable() {
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = bgColor
        setShadowLayer(shadowRadius.toFloat(), offsetX.toFloat(), offsetY.toFloat(), shadowColor)
    }
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = bgColor }
    private val rect = RectF()

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Example: bounds 0 to 100 wide, shadowRadius 10 and offsetX 4 give left 6 and right 86;
        // the shadow, moved 4 right and blurred by 10, spans 0 to 100.
        rect.set(
            (bounds.left + shadowRadius - offsetX).toFloat(), (bounds.top + shadowRadius - offsetY).toFloat(),
            (bounds.right - shadowRadius - offsetX).toFloat(), (bounds.bottom - shadowRadius - offsetY).toFloat()
        )
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), shadowPaint)
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), bgPaint)
    }

    override fun setAlpha(alpha: Int) {
        shadowPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        shadowPaint.colorFilter = colorFilter
    }

    @Suppress("DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    companion object {
        @JvmStatic
        fun setShadowDrawable(
            view: View, bgColor: Int, radius: Int, shadowColor: Int, shadowRadius: Int, offsetX: Int, offsetY: Int
        ) {
            // Paint shadow layers on shapes are not drawn by hardware-accelerated canvases before
            // API 28, so the view is switched to software rendering.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            view.background = ShadowDrawable(bgColor, radius, shadowColor, shadowRadius, offsetX, offsetY)
        }
    }
}
