/*
 * Centre-crops the source bitmap to the target size, then rounds that result's corners by round
 * pixels, both through Glide's TransformationUtils with the shared bitmap pool.
 */
package com.melvitia.smartyc.corelib.widget

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops an image to the view and rounds its corners by round pixels.
 */
class GlideRoundTransform(private val round: Int) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), round)

    /**
     * The disk key, equals and hashCode all depend on round only, so Glide caches each radius
     * apart; round 8 writes "GlideRoundTransform8".
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("GlideRoundTransform$round".toByteArray())
    }

    override fun equals(other: Any?) = other is GlideRoundTransform && other.round == round

    override fun hashCode() = round + 31
}
