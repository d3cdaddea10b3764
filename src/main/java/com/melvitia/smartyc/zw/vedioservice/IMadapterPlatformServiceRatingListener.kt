/*
 * Copies each RatingBar change into a shared Ref cell as an Int for later readers.
 */
package com.melvitia.smartyc.zw.vedioservice

import android.util.Log
import android.widget.RatingBar
import kotlin.jvm.internal.Ref

class IMadapterPlatformServiceRatingListener(
    private val platformService: Ref.ObjectRef<Int?>
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        Log.d("IMADAPTER", "平台服务$rating")
        // Truncation turns 2.5 stars into 2.
        platformService.element = rating.toInt()
    }

}
