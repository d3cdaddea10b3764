/*
 * The rating property is the only state, and its setter recolours the stars. Setting it from code
 * updates the view without telling the listener, while a tap does both.
 */
package com.melvitia.smartyc.zw.encourager_dislike.stars

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of five stars; tapping the n-th one sets rating to n and tells the listener.
 */
class ProperRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var listener: RatingListener? = null

    var rating = 0
        set(value) {
            field = value
            // Example: rating 3 colours children 0 to 2 PICKED and 3 to 4 IDLE; 0 makes all IDLE,
            // and any value above five makes all PICKED.
            for (i in 0 until childCount) {
                (getChildAt(i) as TextView).setTextColor(if (i < value) PICKED else IDLE)
            }
        }

    init {
        orientation = HORIZONTAL
        for (tick in 1..TICKS) {
            addView(TextView(context).apply {
                text = "★"
                textSize = 28f
                setOnClickListener {
                    rating = tick
                    // rating is set before the listener runs, so the listener can read the new
                    // value from the bar.
                    listener?.onRatePicked(this@ProperRatingBar)
                }
            })
        }
        // Assigned here because a property's initial value does not run its setter; this paints
        // every star IDLE.
        rating = 0
    }

    fun setListener(listener: RatingListener) {
        this.listener = listener
    }

    companion object {
        const val TICKS = 5
        val PICKED = Color.parseColor("#FFA149")
        val IDLE = Color.parseColor("#DDDDDD")
    }
}
