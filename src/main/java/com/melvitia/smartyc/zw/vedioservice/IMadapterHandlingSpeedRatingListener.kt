/*
 * Writes each RatingBar change into a shared Ref cell so the holder of the cell sees the latest
 * value.
 */
package com.melvitia.smartyc.zw.vedioservice

import android.util.Log
import android.widget.RatingBar
import kotlin.jvm.internal.Ref

class IMadapterHandlingSpeedRatingListener(
    private val handlingSpeed: Ref.ObjectRef<Int?>
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        Log.d("IMADAPTER", "办理速度$rating")
        // The fraction is dropped, so 4.5 stars becomes 4.
        handlingSpeed.element = rating.toInt()
    }
}
