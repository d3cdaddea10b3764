/*
 * Keeps steps in a list: scale and setDuration change the last step, and then appends a fresh one.
 * start plays step 0, and the end action of each step plays the next, until the index runs past
 * the list.
 */
package com.melvitia.smartyc.zw.animation_util.additive_animator

import android.view.View

/**
 * Plays steps of a view animation one after another:
 * `AdditiveAnimator.animate(view).scale(1.2f).setDuration(100).then().scale(1.0f).setDuration(100).start()`.
 */
class AdditiveAnimator private constructor(private val view: View) {
    /**
     * Each step defaults to 300 ms; a step with no scale sets no property on the animator.
     */
    private class Step(var scale: Float? = null, var duration: Long = 300)

    private val steps = mutableListOf(Step())

    fun scale(scale: Float) = apply { steps.last().scale = scale }

    fun setDuration(duration: Long) = apply { steps.last().duration = duration }

    /**
     * What follows runs once the step before has ended.
     */
    fun then() = apply { steps.add(Step()) }

    fun start() = play(0)

    private fun play(index: Int) {
        val step = steps.getOrNull(index) ?: return
        // The end action starts the next index, which chains the steps; getOrNull ends the chain
        // after the last step.
        val animator = view.animate().setDuration(step.duration).withEndAction { play(index + 1) }
        step.scale?.let { animator.scaleX(it).scaleY(it) }
        animator.start()
    }

    companion object {
        @JvmStatic
        fun animate(view: View) = AdditiveAnimator(view)
    }
}
