/*
 * Draws one plate cell onto a canvas supplied by LicensePlateEntryView. It paints a white filled
 * square first, then a border whose colour and style reflect the focus and enabled state, then the
 * cell text centred. One lazily created Paint is reused for every step, so each step resets the
 * style, colour and path effect it needs.
 */
package com.melvitia.smartyc.gz.widget.licenseplate

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import com.lijieandroid.corelib.App
import com.lijieandroid.corelib.number.dpToPx
import com.lijieandroid.corelib.number.spToPx
import com.lijieandroid.corelib.number.toColor
import com.melvitia.smartyc.gz.R

/**
 * 车牌item
 */
class LicensePlateItem(var rect: RectF) {
    var text: String? = null
    private val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    var isEnable = true
    fun draw(canvas: Canvas, isFocus: Boolean) {
        paint.style = Paint.Style.FILL
        paint.color = R.color.colorWhite.toColor()
        canvas.drawRect(rect, paint)
        //绘制边框
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dpToPx(1f)
        // Cleared here because the disabled branch leaves a dash effect on the shared paint.
        paint.pathEffect = null
        if (isFocus) { //获得焦点，使用主题色
            paint.color = R.color.colorPrimary.toColor()
        } else if (isEnable) { //有效，设置边框颜色为灰色
            paint.color = R.color.colorGrayLine.toColor()
        } else {//无效，绘制虚线 + 加号
            paint.color = R.color.colorGrayLine.toColor()
            // Dashes and gaps are both 8 px long; the add icon is centred in the rect before the
            // dashed border is drawn over it.
            val pathEffect = DashPathEffect(FloatArray(2) { 8f }, 0f)
            paint.pathEffect = pathEffect
            val bitmap = BitmapFactory.decodeResource(App.context.resources, R.drawable.service_city_park_tianjia)
            canvas.drawBitmap(bitmap, rect.left + (rect.right - rect.left - bitmap.width) / 2, rect.top + (rect.bottom - rect.top - bitmap.height) / 2, paint)
        }
        canvas.drawRect(rect, paint)
        //绘制文字
        if (text != null) {
            paint.style = Paint.Style.FILL
            paint.color = R.color.colorBlack.toColor()
            paint.textSize = spToPx(16f)
            val mRect = paint.measureText(text)
            val mHeight = paint.fontMetrics.descent - paint.fontMetrics.ascent
            // The baseline is placed so the ascent-to-descent height sits centred vertically, then
            // raised a further 2.5 dp.
            canvas.drawText(text, rect.left + (rect.right - rect.left - mRect) / 2, rect.bottom - (rect.bottom - rect.top - mHeight) / 2 - dpToPx(2.5f), paint)
        }
    }
}
