/*
 * Pages through an adapter while a decor row of round dots marks the current page white and the
 * rest grey; the row is rebuilt when an adapter is set and on each page selection. While looping
 * is on, a runnable that reposts itself advances the page every three seconds. It is removed on
 * detach and posted again on attach, so it runs only while the view is in a window.
 */
package com.melvitia.smartyc.corelib.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lijieandroid.corelib.number.dpToPx

/**
 * A ViewPager with a row of dots at its bottom (layout) marking the page shown; with setLoop(true)
 * it turns to the next page every three seconds, from the last back to the first.
 */
class IndicatorsViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {
    /**
     * Annotated as a decor view and added with isDecor, so ViewPager lays it over the pages
     * instead of treating it as a page.
     */
    val layout: ViewGroup? = Indicators(context)
    private var loop = false
    private val turn = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            // The modulo wraps: with 3 pages, page 2 turns to 0. With fewer than two pages nothing
            // turns, but the runnable keeps rescheduling itself.
            if (loop && count > 1) currentItem = (currentItem + 1) % count
            postDelayed(this, LOOP_DELAY)
        }
    }

    init {
        addView(layout, LayoutParams().apply {
            isDecor = true
            height = LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        })
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateDots()
        })
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        updateDots()
    }

    fun setLoop(loop: Boolean) {
        this.loop = loop
        // Removing first keeps a single chain of posts when setLoop is called again.
        removeCallbacks(turn)
        if (loop) postDelayed(turn, LOOP_DELAY)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(turn)
        if (loop) postDelayed(turn, LOOP_DELAY)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turn)
        super.onDetachedFromWindow()
    }

    private fun updateDots() {
        val dots = layout ?: return
        val count = adapter?.count ?: 0
        // Every dot is rebuilt; an adapter with no pages leaves the row empty. Each dot is 6 dp
        // square, with 3 dp side margins and 6 dp top and bottom margins.
        dots.removeAllViews()
        val size = dpToPx(6f).toInt()
        for (i in 0 until count) {
            dots.addView(View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(if (i == currentItem) Color.WHITE else Color.GRAY)
                }
            }, LinearLayout.LayoutParams(size, size).apply { setMargins(size / 2, size, size / 2, size) })
        }
    }

    @DecorView
    private class Indicators(context: Context) : LinearLayout(context)

    companion object {
        private const val LOOP_DELAY = 3000L
    }
}
