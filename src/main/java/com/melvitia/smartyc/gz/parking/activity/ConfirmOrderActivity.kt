/*
 * Shows a confirmation screen for a parking order that arrives as a JSON extra, filling its views
 * from the parsed ToPayCostData. For real-time orders outside the dailichang mode, it asks the
 * server for the remaining payable seconds and runs a per-second countdown. The pay button opens
 * PayCenter2ParkActivity, unless that countdown has run out, in which case a dialog closes the
 * screen. A RxBus subscription on code 9 then takes the payment outcome and opens the success or
 * failure screen. Companion fields keep the current instance, the entry time and the real-time
 * flag as static state.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.parking.data.ToPayCostData
import com.melvitia.smartyc.gz.payment.activity.PayCenter2ParkActivity
import com.melvitia.smartyc.gz.payment.activity.PayFail2ParkActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ConfirmOrderActivity : BaseActivity() {
    var json: String ? = null
    val isSaoPark: Boolean by lazy{
            intent.getBooleanExtra(IS_SAO_PARK, false)
    }

    /**
     * Lazy, so the first access also stores the raw ORDER_GSON extra in json. onCreate touches
     * this early, which means json is filled before the pay handler forwards it.
     */
    val toPayCostData: ToPayCostData by lazy{
        json = intent.getStringExtra(ORDER_GSON)
        Gson().fromJson(json, ToPayCostData::class.java)
    }

    val isDailichang: Boolean by lazy{
        intent.getBooleanExtra(IDDailichang, false)
    }

    companion object {
        val Plate_Number = "Plate_Number"
        val ORDER_GSON = "ORDER_GSON"
        val IS_SAO_PARK = "IS_SAO_PARK"
        val IDDailichang = "isDailichang"
        /**
         * Holds the most recently created instance. onDestroy clears it only while it still points
         * at that instance, so a newer screen's reference is kept.
         */
        var activity: Activity ? = null
        var inParkTime0: String ?= null
        var realTimeOrder0: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle ? ) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_confirm_order)
        // Reset on every creation. It is set again only when the user taps pay.
        inParkTime0 = null
        // A missing realTimeOrder counts as false.
        realTimeOrder0 = toPayCostData.realTimeOrder ?: false
        activity = this
        setTitle(getString(R.string.confirm_order))
        findViewById<TextView>(R.id.license_plate_text_view).text = toPayCostData.carNum
        findViewById<TextView>(R.id.parking_lot_text_view).text = toPayCostData.parkName
        findViewById<TextView>(R.id.park_in_time_text_view).text = toPayCostData.inParkTime
        findViewById<TextView>(R.id.park_out_time_text_view).text = toPayCostData.outParkTime?: "待出库"
        findViewById<TextView>(R.id.parking_time_text_view).text = toPayCostData.parkTime
        findViewById<TextView>(R.id.parking_fee_text_view).text = toPayCostData.money.toString().toPrice()
        findViewById<TextView>(R.id.parking_fee_shifu_text_view).text = toPayCostData.paidMoney.toString().toPrice()
        findViewById<TextView>(R.id.parking_fee_youhui_text_view).text = "-" + toPayCostData.ptCoupon.toString().toPrice()
        findViewById<TextView>(R.id.parking_fee_shiji_text_view).text = toPayCostData.ptMoney.toString().toPrice()
        findViewById<Button>(R.id.pay_button).text = "立即支付 ${toPayCostData.ptMoney.toString().toPrice()}"

        // The message is split on the full-width comma. Only exactly two parts fill the two lines:
        // "a，b" gives "a" and "b", while "a，b，c" shows the section with its texts unchanged.
        toPayCostData?.discountMessage?.let{
            findViewById<LinearLayout>(R.id.ll_description).visible()
            val splitList = it.split("，")
            if(splitList.size == 2){
                findViewById<TextView>(R.id.tv_description_1).text = splitList[0]
                findViewById<TextView>(R.id.tv_description_2).text = splitList[1]
            }
        }

        // In dailichang mode the pay button is hidden, so no payment or countdown starts from this
        // screen.
        if(isDailichang){
            findViewById<Button>(R.id.pay_button).gone()
            findViewById<LinearLayout>(R.id.ll_dailichang).visible()
            findViewById<LinearLayout>(R.id.ll_daoshiji).gone()
        }else{
            findViewById<Button>(R.id.pay_button).visible()
            findViewById<LinearLayout>(R.id.ll_dailichang).gone()
            findViewById<LinearLayout>(R.id.ll_daoshiji).visible()

            // The countdown row ends hidden here. It appears only once the server reports time
            // left.
            findViewById<LinearLayout>(R.id.ll_daoshiji).gone()
            toPayCostData?.let{

                // A null realTimeOrder leaves isCounDown at its default of false. An explicit
                // false sets it.
                it.realTimeOrder?.let{ b->
                    if(b){
                        toPayCostData?.inParkTime?.let{ inParkTime->
                            showProgressBar()
                            // On failure the progress bar is only hidden, and no countdown runs.
                            ApiService.api<Api>().getNextTime(inParkTime)
                                .toMain(Schedulers.io())
                                .compose(HttpResultHandle.handle())
                                .subscribe({
                                    hideProgressBar()
                                    // Remaining payable seconds; start the countdown only if time is left
                                    it?.second?.let { second ->
                                        if(second > 0){
                                            findViewById<LinearLayout>(R.id.ll_daoshiji).visible()
                                            isCounDown = true
                                            countDown(second)
                                        }
                                    }
                                }, {
                                    hideProgressBar()
                                }).addToCompositeDisposable()
                        }
                    }else{
                        isCounDown = false
                    }
                }
            }
        }

        // throttleFirst passes the first tap and drops any further taps within the next second.
        RxView.clicks(findViewById<Button>(R.id.pay_button))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            // Payment is refused only when a countdown was started and has reached zero. For
            // example, second = 90 blocks payment after 90 ticks. Without a countdown, nextTime0
            // stays 0 but isCounDown is false, so payment goes ahead.
            if(nextTime0 <= 0 && isCounDown){
                //订单已更新
                showDialog2Tips()
            }else{
                // Records the entry time in shared state before the payment screen opens.
                inParkTime0 = toPayCostData.inParkTime
                val bundle = bundleOf(PayCenter2ParkActivity.ORDER_GSON to json,
                    PayCenter2ParkActivity.totalMoney to toPayCostData.ptMoney.toString())
                val payIntent = Intent(this, PayCenter2ParkActivity::class.java)
                if (bundle != null) {
                    payIntent.putExtras(bundle)
                }
                startActivity(payIntent)
            }
        }.addToCompositeDisposable()

        // Code 9 carries the payment result as a Boolean.
        RxBus.toObservable<Boolean>(9).subscribe {
            if (it) {
                "支付成功".toast()
                // finish only marks the screen to close, so the success screen is still started
                // from it. On failure this screen stays open beneath the failure screen.
                finish()
                val bundle = bundleOf(PaySuccessActivity.SAO_OARK_CARNUM to toPayCostData.carNum,
                    IS_SAO_PARK to isSaoPark,
                    PaySuccessActivity.ORDERID to toPayCostData.notifyId?.toInt())
                val successIntent = Intent(this, PaySuccessActivity::class.java)
                if (bundle != null) {
                    successIntent.putExtras(bundle)
                }
                startActivity(successIntent)
            } else {
                "支付失败".toast()
                startActivity(Intent(this, PayFail2ParkActivity::class.java))
            }
        }.addToCompositeDisposable()
    }

    /**
     * Shared by countDown and the pay handler to tell whether the order has expired.
     */
    var isCounDown = false
    var nextTime0 = 0
    /**
     * Ticks every second and decrements the shared counter while it is positive, then shows the
     * remaining time as mm:ss. For example, 125 becomes 124, which is 124000 ms, shown as "02:04".
     * At zero the ticks continue but change nothing.
     */
    private fun countDown(nextTime: Int) {
        nextTime0 = nextTime
        Observable.interval(1, TimeUnit.SECONDS).toMain(Schedulers.newThread()).subscribe {
            if (nextTime0 > 0) {
                --nextTime0
                val durationS = (nextTime0 * 1000L).toTimeString("mm:ss").toString()
                findViewById<TextView>(R.id.parking_fee_daojishi).text = durationS
            }
        }.addToCompositeDisposable()
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Confirming closes this screen.
     */
    private fun showDialog2Tips(){
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("您的订单数据有更新，确认查看最新内容")
            .setCancelable(false)
            .setPositiveButton("确认"){ dialog, which ->
                dialog.dismiss()
                finish()
            }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity === this) activity = null
    }
}
