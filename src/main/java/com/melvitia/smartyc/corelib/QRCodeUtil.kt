/*
 * Renders text as a QR code bitmap through ZXing's QRCodeWriter.
 */
package com.melvitia.smartyc.corelib

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object QRCodeUtil {
    /**
     * A black-on-white QR code of text, size pixels square.
     */
    @JvmStatic
    fun createQRCode(text: String, size: Int): Bitmap {
        // The UTF-8 hint lets the code hold text beyond ASCII.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
        // Pixel index it is column it % size and row it / size, the row-by-row order createBitmap
        // expects; with size 200, index 201 is (1, 1).
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
