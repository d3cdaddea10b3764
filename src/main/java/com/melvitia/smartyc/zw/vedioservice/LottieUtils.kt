/*
 * Drives one LottieAnimationView through chainable helpers that load an asset composition, report
 * frame progress, and play, loop or stop the view. Every helper returns this, so calls chain, for
 * example load, add a listener, then play.
 */
package com.melvitia.smartyc.zw.vedioservice

import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition

class LottieUtils(
    var context: Context,
    var lottie: LottieAnimationView
) {

    /**
     * Receives the animation's fraction on each frame update.
     */
    interface BackAnimatedFraction {
        fun call(fraction: Float)
    }

    /**
     * 加载Lottie文件
     */
    fun loadLottieFile(filePath: String): LottieUtils {
        // The composition is applied inside the completion callback, where it!! throws if loading
        // produced null.
        LottieComposition.Factory.fromAssetFileName(
            context,
            filePath
        ) {
            lottie.setComposition(it!!)

        }

        return this
    }

    /**
     * 添加Lottie事件监听
     */
    fun addLottieListener(call: BackAnimatedFraction): LottieUtils {
        lottie.addAnimatorUpdateListener {
            // animatedFraction goes from 0 to 1 across each pass of the animation.
            call.call(it.animatedFraction)
        }
        return this
    }

    /**
     * 播放动画
     */
    fun playLottie(): LottieUtils {
        // Resetting to 0 makes every play start at the first frame, which loopLottie does not do.
        lottie.progress = 0f
        lottie.visibility = View.VISIBLE
        lottie.playAnimation()
        return this
    }

    /**
     * 停止动画
     */
    fun endLottie(): LottieUtils {
        if (lottie.isAnimating) {
            lottie.cancelAnimation()
        }
        // The view is hidden whether or not it was animating.
        lottie.visibility = View.GONE
        return this
    }

    /**
     * 循环播放
     */
    fun loopLottie(): LottieUtils {
        lottie.visibility = View.VISIBLE
        lottie.playAnimation()
        lottie.loop(true)
        return this
    }

}
