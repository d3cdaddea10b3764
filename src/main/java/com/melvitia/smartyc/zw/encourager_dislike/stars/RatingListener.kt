package com.melvitia.smartyc.zw.encourager_dislike.stars

/**
 * Told when the user picks a rating on a ProperRatingBar.
 */
interface RatingListener {
    fun onRatePicked(bar: ProperRatingBar?)
}
