/*
 * Copies each rating change into a shared Ref, so whoever holds that Ref reads the latest service
 * quality.
 */
package com.melvitia.smartyc.zw.vedioservice

import android.util.Log
import android.widget.RatingBar
import kotlin.jvm.internal.Ref

class IMadapterServiceQualityRatingListener(
    private val serviceQuality: Ref.ObjectRef<Int?>
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        Log.d("IMADAPTER", "服务质量$rating")
        // Truncates, so a rating of 3.5 stars is stored as 3.
        serviceQuality.element = rating.toInt()
    }
}
