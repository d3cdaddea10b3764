package com.melvitia.smartyc.gz.login.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import java.util.Random

/**
 * 本地图形验证码：createBitmap 生成新的四位验证码并画成图片，code 为图片上的验证码
 */
class RandomValidationCode private constructor() {
    companion object {
        private const val CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ"
        private const val LENGTH = 4
        private const val WIDTH = 240
        private const val HEIGHT = 80
        private val instance = RandomValidationCode()

        fun getInstance() = instance
    }

    private val random = Random()

    /**
     * The code drawn by the last createBitmap call; empty until the first one.
     */
    var code: String = ""
        private set

    fun createBitmap(): Bitmap {
        code = (1..LENGTH).map { CHARS[random.nextInt(CHARS.length)] }.joinToString("")
        val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(238, 238, 238))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = HEIGHT * 0.6f; isFakeBoldText = true }
        // Each character gets its own colour, skew and height, so it is harder to read by machine.
        code.forEachIndexed { i, c ->
            paint.color = randomColor()
            paint.textSkewX = (random.nextInt(11) - 5) / 10f
            canvas.drawText(c.toString(), 20f + i * (WIDTH - 40) / LENGTH, HEIGHT * 0.65f + random.nextInt(15), paint)
        }
        // A few noise lines across the picture.
        paint.strokeWidth = 2f
        repeat(4) {
            paint.color = randomColor()
            canvas.drawLine(
                random.nextInt(WIDTH).toFloat(), random.nextInt(HEIGHT).toFloat(),
                random.nextInt(WIDTH).toFloat(), random.nextInt(HEIGHT).toFloat(), paint
            )
        }
        return bitmap
    }

    private fun randomColor() = Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160))
}
