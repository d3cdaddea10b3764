/*
 * Opens the pay center for one prepared order. On any emitted value it puts the request into a
 * bundle under order_request_key, starts PayCenterActivity with it, then dismisses the pay dialog.
 */
package com.melvitia.smartyc.gz.payment.activity

import android.content.Context
import android.content.Intent

import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.gz.payment.PayDialog
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderRequest

import io.reactivex.functions.Consumer

class OrderRequestConsumer(private val request: PaymentOrderRequest, private val payDialog: PayDialog, private val context: Context) : Consumer<Any> {
    override fun accept(t: Any) {
        bundleOf(
                "order_request_key" to request
        ).let {
            Intent(context, PayCenterActivity::class.java).apply {
                it?.let { putExtras(it) }
            }
        }.also {
            context.startActivity(it)
            payDialog.dismiss()
        }
    }

}
