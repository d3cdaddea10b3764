/*
 * An error callback that hides the activity's progress bar, then passes any non-null error message
 * to the shared HTTP error handler.
 */
package com.melvitia.smartyc.gz.parking.activity

import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import io.reactivex.functions.Consumer

/**
 * 金额验证失败
 */
private class SurePayErrorConsumer(private val activity: ParkingMonthlyCardBuyActivity) :
    Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        activity.hideProgressBar()
        e?.message?.let { HttpErrorHandle.errorHandle(it) }
    }
}
