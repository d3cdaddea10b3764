/*
 * Supplies the Q-coin top-up specifics to the payment activity it extends. onCreate sets the
 * title, input hint and list hint, and registers how QCoinPaymentItem rows are drawn. getPriceData
 * requests prices for the entered number, and setObserve writes each result into the adapter.
 * generateOrderRequest builds an order from the chosen item.
 */
package com.melvitia.smartyc.gz.payment.activity

import android.os.Bundle
import com.melvitia.smartyc.corelib.http.HandleObserver
import com.melvitia.smartyc.gz.payment.adapter.QCoinPaymentItemView
import com.melvitia.smartyc.gz.payment.bean.PaymentItem
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderRequest
import com.melvitia.smartyc.gz.payment.bean.QCoinPaymentItem
import com.melvitia.smartyc.gz.payment.bean.QCoinPaymentResult

class QCoinPaymentActivity : BasePaymentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Q币"
        setNumberInputHint("请输入QQ号码")
        setHintText("选择金额")
        // Without this binder, QCoinPaymentItem entries in the adapter's list would have no view
        // to render them.
        multiTypeAdapter.register(QCoinPaymentItem::class.java, QCoinPaymentItemView())
    }



    override fun setObserve() {
        paymentViewModel.qCoinPaymentData.observe(this, object : HandleObserver<QCoinPaymentResult>() {
            override fun onChanged(t: QCoinPaymentResult?) {
                // A null result is ignored. Missing data becomes an empty list, so the old prices
                // are cleared.
                if (t == null) return
                t.message?.let {message ->
                    setMobileMessage(message)
                }
                multiTypeAdapter.items = t.data ?: listOf<Any>()
                multiTypeAdapter.notifyDataSetChanged()
                // Clears the selection so an item from the previous list cannot be ordered against
                // the new one.
                paymentItem = null
            }
        })
    }

    override fun checkNumber(number: String): Boolean {
        // Counts characters, not digits: "123456" (6) fails and "1234567" (7) passes.
        return number.length > 6
    }

    override fun getPriceData() {
        paymentViewModel.getQCoinPaymentData(getNumber())
    }

    override fun generateOrderRequest(paymentItem: PaymentItem): PaymentOrderRequest {
        // Throws ClassCastException for any other PaymentItem subtype. The fee comes from the item
        // and the number from the input field.
        val qCoinPaymentItem = paymentItem as QCoinPaymentItem
        return PaymentOrderRequest().also {
            it.totalFee = qCoinPaymentItem.totalFee
            it.body = "Q币充值"
            it.type = "5"
            it.num = getNumber()
            it.ipAddress = "203.0.113.1"
        }
    }

    override fun getType(): String {
        return "QCoin"
    }


}
