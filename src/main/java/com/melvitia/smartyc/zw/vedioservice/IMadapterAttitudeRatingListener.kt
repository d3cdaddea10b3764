/*
 * Keeps the latest RatingBar value in a shared Ref cell so that whoever holds the cell can read
 * it.
 */
package com.melvitia.smartyc.zw.vedioservice

import android.util.Log
import android.widget.RatingBar
import kotlin.jvm.internal.Ref

class IMadapterAttitudeRatingListener(
    private val attitudeOfCustomerService: Ref.ObjectRef<Int?>
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        Log.d("IMADAPTER", "客服态度$rating")
        // toInt truncates toward zero, so a rating of 3.5 stars is stored as 3.
        attitudeOfCustomerService.element = rating.toInt()
    }
}
