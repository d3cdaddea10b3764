/*
 * Shows a month-card order from its intent extras, counts down to the payment deadline once a
 * second, and opens the pay centre with an Order built from the same extras. A true payment
 * message over RxBus sets RESULT_OK and closes the screen. All three subscriptions go to the
 * activity's composite disposable.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.MESSAGE_PAYMENT
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.payment.activity.PayCenterActivity
import com.melvitia.smartyc.gz.personal.bean.Order
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 月卡订单确认：显示订单号、金额和支付剩余时间，去支付打开支付中心。
 * A successful payment (RxBus MESSAGE_PAYMENT true) ends the screen with RESULT_OK; once the time
 * is up the order can no longer be paid.
 */
class ParkingVerifyActivity : BaseActivity() {
    /**
     * Intent extra keys: TIME is a deadline in epoch milliseconds compared with
     * System.currentTimeMillis, MONEY the amount string, ORDER_NUM the order number.
     */
    companion object {
        const val TIME = "TIME"
        const val MONEY = "MONEY"
        const val ORDER_NUM = "ORDER_NUM"
    }

    private val expireTime by lazy { intent.getLongExtra(TIME, 0L) }
    private val money by lazy { intent.getStringExtra(MONEY) }
    private val orderNum by lazy { intent.getStringExtra(ORDER_NUM) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parking_verify)
        title = "确认订单"
        findViewById<TextView>(R.id.tv_order_num).text = orderNum
        findViewById<TextView>(R.id.tv_money).text = money.toPrice()
        val payView = findViewById<TextView>(R.id.tv_pay)
        val timeView = findViewById<TextView>(R.id.tv_daojishi_content)
        // Without an expiry time from the server no countdown is shown.
        if (expireTime > 0) {
            Observable.interval(0, 1, TimeUnit.SECONDS).toMain(Schedulers.computation())
                .subscribe {
                    // Recomputed from the clock on each tick, so a late tick does not make the
                    // countdown drift.
                    val left = expireTime - System.currentTimeMillis()
                    if (left > 0) {
                        timeView.text = "请在 ${left.toTimeString("mm:ss")} 内完成支付"
                    } else {
                        timeView.text = "订单已超时，请重新下单"
                        // Once disabled, the pay button is not enabled again on this screen, and
                        // the ticks go on.
                        payView.isEnabled = false
                    }
                }.addToCompositeDisposable()
        }
        // throttleFirst lets one click per second through, so a quick double tap opens one pay
        // centre.
        RxView.clicks(payView).throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The order time is the moment of the click, not when the order was made.
                val order = Order(totalFee = money, orderNum = orderNum, time = System.currentTimeMillis().toTimeString())
                val intent = Intent(this, PayCenterActivity::class.java)
                bundleOf(PayCenterActivity.ORDER_KEY to order, PayCenterActivity.ORDER_NUMBER_KEY to orderNum)
                    .let { intent.putExtras(it) }
                startActivity(intent)
            }.addToCompositeDisposable()
        RxBus.toObservable<Boolean>(MESSAGE_PAYMENT).subscribe {
            // A false result is ignored, so the user stays here and can pay again.
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }.addToCompositeDisposable()
    }
}
