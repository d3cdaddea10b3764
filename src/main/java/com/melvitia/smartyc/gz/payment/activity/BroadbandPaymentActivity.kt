/*
 * Broadband top-up screen on top of BasePaymentActivity. It fills the shared adapter with six
 * fixed amounts built locally instead of fetching them, accepts any number of eight or more
 * characters, and turns the chosen item into a PaymentOrderRequest whose fee is the item's price.
 */
package com.melvitia.smartyc.gz.payment.activity

import android.os.Bundle
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.gz.payment.adapter.BroadbandItemView
import com.melvitia.smartyc.gz.payment.bean.BroadbandPaymentItem
import com.melvitia.smartyc.gz.payment.bean.DefaultItem
import com.melvitia.smartyc.gz.payment.bean.PaymentItem
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderRequest

class BroadbandPaymentActivity : BasePaymentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "宽带缴费"
        setNumberInputHint("请输入宽带号码")
        setHintText("选择金额")
        multiTypeAdapter.register(BroadbandPaymentItem::class.java, BroadbandItemView())
    }

    /**
     * Only the length is checked, so "12345678" passes and "1234567" fails, whatever the
     * characters are.
     */
    override fun checkNumber(number: String) = number.length >= 8
    /**
     * super runs first and the local list then replaces whatever it set. The selection is cleared
     * so a choice made against an earlier list cannot be submitted.
     */
    override fun getPriceData() {
        super.getPriceData()
        multiTypeAdapter.apply {
            items = arrayListOf(
                BroadbandPaymentItem("10".toPrice(false)),
                BroadbandPaymentItem("20".toPrice(false)),
                BroadbandPaymentItem("30".toPrice(false)),
                BroadbandPaymentItem("100".toPrice(false)),
                BroadbandPaymentItem("200".toPrice(false)),
                BroadbandPaymentItem("300".toPrice(false))
            )
        }
        multiTypeAdapter.notifyDataSetChanged()
        paymentItem = null
    }

    override fun generateOrderRequest(paymentItem: PaymentItem) = let {
        // Smart cast: an item that is not a DefaultItem throws ClassCastException here, before any
        // request is built.
        paymentItem as DefaultItem
        PaymentOrderRequest().apply {
            totalFee = paymentItem.price
            body = "宽带缴费"
            type = "4"
            num = getNumber()
        }
    }

    override fun getType() = "Broadband"
}
