/*
 * Phone-credit top-up screen. The amounts for the entered number come from the view model and
 * reach the adapter through the observer set in setObserve, and a selected MobilePaymentItem
 * becomes an order request. onCreate also attaches a click stream to payment_button that shows a
 * maintenance error dialog.
 */
package com.melvitia.smartyc.gz.payment.activity

import android.os.Bundle
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.payment.adapter.MobilePaymentItemView
import com.melvitia.smartyc.gz.payment.bean.MobilePaymentItem
import com.melvitia.smartyc.gz.payment.bean.MobilePaymentResult
import com.melvitia.smartyc.gz.payment.bean.PaymentItem
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class MobilePaymentActivity : BasePaymentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "手机充值"
        setNumberInputHint("请输入手机号码")
        setHintText("选择金额")
        multiTypeAdapter.register(MobilePaymentItem::class.java, MobilePaymentItemView())
        // The !! throws if the layout has no payment_button. throttleFirst passes only the first
        // click in each one-second window, so rapid taps give one dialog. observeOn keeps the
        // dialog on the main thread.
        RxView.clicks(findViewById<TextView>(R.id.payment_button)!!)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                "系统升级维护中，该功能暂停使用!".errorDialog(this)
            }
    }

    override fun setObserve() {
        paymentViewModel.mobilePaymentData.observe(this,
            object : ProgressStatusObserver<MobilePaymentResult>() {
                override fun onChanged(t: MobilePaymentResult?) {
                    // Null results leave the current list untouched.
                    t ?: return
                    t.message?.let {
                        setMobileMessage(it)
                    }
                    // A missing list clears the adapter, and the selection is dropped so it cannot
                    // point at a removed item.
                    multiTypeAdapter.items = t.mobilePaymentList ?: emptyList<Any>()
                    multiTypeAdapter.notifyDataSetChanged()
                    paymentItem = null
                }
            })
    }

    /**
     * The number must be exactly 11 characters.
     */
    override fun checkNumber(number: String) = number.length == 11
    override fun getPriceData() {
        paymentViewModel.getMobilePaymentData(getNumber())
    }

    override fun generateOrderRequest(paymentItem: PaymentItem) = let {
        // Throws ClassCastException for any item that is not a MobilePaymentItem.
        paymentItem as MobilePaymentItem
        PaymentOrderRequest().apply {
            totalFee = paymentItem.price
            body = "话费充值"
            type = "0"
            num = getNumber()
            ipAddress = "203.0.113.10"
        }
    }

    override fun getType() = "Mobile"
}
