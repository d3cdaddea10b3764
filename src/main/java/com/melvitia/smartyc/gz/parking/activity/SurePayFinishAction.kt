/*
 * A completion callback that hides the owning activity's progress bar once the stream finishes.
 */
package com.melvitia.smartyc.gz.parking.activity

import io.reactivex.functions.Action

/**
 * 金额验证完成
 */
private class SurePayFinishAction(private val activity: ParkingMonthlyCardBuyActivity) : Action {
    override fun run() {
        activity.hideProgressBar()
    }
}
