/*
 * Runs when the code-clearing request completes. It hides the progress bar, packs the payment
 * total and an order into extras, and opens the month-card payment screen for a result. The order
 * is built from the submitter's values and the activity's fields.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.content.Intent

import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.gz.parking.data.MonthCardOrderRequest
import com.melvitia.smartyc.gz.payment.activity.PayCenter2MonthCardActivity

import io.reactivex.functions.Action

class SubmitCompleteAction(private val submit: SureSubmitConsumer) : Action {
    override fun run() {
        submit.activity.hideProgressBar()
        // The total is money_month times buyNum as a double, e.g. 150.0 with buyNum 3 gives 450.0.
        val data = bundleOf(
                PayCenter2MonthCardActivity.MONEY to submit.activity.money_month * submit.activity.buyNum.toDouble(),
                PayCenter2MonthCardActivity.monthCardOrderRequest to MonthCardOrderRequest(
                        submit.username, submit.phone, submit.activity.choseCar, submit.activity.imgUrl,
                        submit.activity.imgUrl_idcard, submit.activity.cardid, submit.activity.buyNum,
                        type = "1"
                )
        )
        val intent = Intent().apply {
            putExtras(data)
            setClass(submit.activity, PayCenter2MonthCardActivity::class.java)
        }
        // 273 must match the request code the activity checks in its result callback to see this
        // screen's outcome.
        submit.activity.startActivityForResult(intent, 273)
    }
}
