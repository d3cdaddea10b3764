/*
 * Mobile-data top-up screen. getPriceData asks the view model for the entered phone number's
 * packages, and the observer registered in setObserve swaps the result into the adapter and clears
 * the selection. The chosen FlowPaymentItem then becomes an order request carrying its fee,
 * product code and amount. getDefaultPrice also supplies a fixed list of labelled prices.
 */
package com.melvitia.smartyc.gz.payment.activity

import android.os.Bundle
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.gz.payment.adapter.FlowPaymentItemView
import com.melvitia.smartyc.gz.payment.bean.DefaultItem
import com.melvitia.smartyc.gz.payment.bean.FlowPaymentItem
import com.melvitia.smartyc.gz.payment.bean.FlowPaymentResult
import com.melvitia.smartyc.gz.payment.bean.PaymentItem
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderRequest

class FlowPaymentActivity : BasePaymentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "流量"
        setNumberInputHint("请输入手机号码")
        setHintText("全国")
        multiTypeAdapter.register(FlowPaymentItem::class.java, FlowPaymentItemView())
    }

    /**
     * Each DefaultItem pairs a price with a two-line label. trimMargin cuts the second line up to
     * '|' and drops the blank last line, so the first entry reads "50M/月" and then the formatted 5
     * followed by 元.
     */
    override fun getDefaultPrice() = arrayListOf(
        DefaultItem(
            "5".toPrice(false), """50M/月
                    |${"5".toPrice()}元
                """.trimMargin()
        ),
        DefaultItem(
            "10".toPrice(false), """100M/月
                    |${"10".toPrice()}元
                """.trimMargin()
        ),
        DefaultItem(
            "20".toPrice(false), """300M/月
                    |${"20".toPrice()}元
                """.trimMargin()
        ),
        DefaultItem(
            "30".toPrice(false), """500M/月
                    |${"30".toPrice()}元
                """.trimMargin()
        ),
        DefaultItem(
            "50".toPrice(false), """1.0G/月
                    |${"50".toPrice()}元
                """.trimMargin()
        ),
        DefaultItem(
            "70".toPrice(false), """2.0G/月
                    |${"70".toPrice()}元
                """.trimMargin()
        )
    )

    override fun setObserve() {
        paymentViewModel.flowPaymentData.observe(this,
            object : ProgressStatusObserver<FlowPaymentResult>() {
                override fun onChanged(t: FlowPaymentResult?) {
                    // A null emission is ignored, so the current list and selection stay.
                    t ?: return
                    t.message?.let {
                        setMobileMessage(it)
                    }
                    // Null data empties the list rather than keeping stale packages. The selection
                    // is reset because old positions no longer match the new items.
                    multiTypeAdapter.items = t.data ?: emptyList<Any>()
                    multiTypeAdapter.notifyDataSetChanged()
                    paymentItem = null
                }
            })

    }

    /**
     * Exactly 11 characters are required, so a 10- or 12-character entry is rejected.
     */
    override fun checkNumber(number: String) = number.length == 11
    override fun getPriceData() {
        // Unlike the broadband screen this does not call super. The list changes only when
        // flowPaymentData emits.
        paymentViewModel.getFlowPaymentData(getNumber())
    }

    override fun generateOrderRequest(paymentItem: PaymentItem) = let {
        // Throws ClassCastException if the selected item is not a FlowPaymentItem.
        paymentItem as FlowPaymentItem
        PaymentOrderRequest().apply {
            totalFee = paymentItem.totalFee
            body = "流量充值"
            type = "1"
            num = getNumber()
            // The city is the same fixed value whatever number was entered.
            city = "重庆"
            productCode = paymentItem.productCode
            amount = paymentItem.amount
        }
    }

    override fun getType() = "Flow"
}
