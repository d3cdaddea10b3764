/*
 * Shows the parking payment result screen. It stores a leave-by deadline three minutes ahead and
 * posts it on RxBus, loads an ad carousel, may start a countdown to leaving, and binds the paid
 * order to the user. For scan-to-park plates it loads the user's car list to decide whether to
 * offer a bind checkbox. The back, complete and payment-records buttons all exit through
 * bindCarAndFinsh. That method may add the car, then finishes this screen and the earlier payment
 * screens, which are held as static references. onDestroy clears the static real-time order state
 * on ConfirmOrderActivity.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.number.dpToPx
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.invisible
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.corelib.PARK_OUT_TIME
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.adater.AdPagerAdapter
import com.melvitia.smartyc.gz.main.bean.AdRequest
import com.melvitia.smartyc.gz.parking.data.AddCarRequest
import com.melvitia.smartyc.gz.parking.data.BindOrderRequest
import com.melvitia.smartyc.gz.payment.activity.PayCenter2ParkActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_park_pay_success.*
import java.util.concurrent.TimeUnit

class PaySuccessActivity : BaseActivity() {

    /**
     * Deadline in epoch milliseconds, backed by PropertyBySharedPref with a default of 0; onCreate
     * overwrites it.
     */
    private var parkOutTime by PropertyBySharedPref(default = 0L)

    /**
     * Plate from the intent; null when the extra is absent, and the bind checkbox is only offered
     * when it is non-empty.
     */
    val carNum by lazy { intent.getStringExtra(SAO_OARK_CARNUM) }

    /**
     * Falls back to 999 when no order id was passed; this value is sent in both BindOrderRequest
     * and AddCarRequest.
     */
    val orderid by lazy { intent.getIntExtra(ORDERID,999) }

    val isSaoPark by lazy { intent.getBooleanExtra(ConfirmOrderActivity.IS_SAO_PARK, false) }

    /**
     * Seconds left on the exit countdown, decremented once per tick by countDown.
     */
    var nextTime0 = 0

    /**
     * ischeck mirrors the checkbox, carSize is the number of cars returned by getCarList and
     * hasCar says whether carNum is among them; together they pick the branch in bindCarAndFinsh.
     */
    var ischeck = false
    var carSize = 0
    var hasCar = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_park_pay_success)

        // leave the car park within three minutes
        parkOutTime = System.currentTimeMillis() + 180000

        this.setTitle(getString(R.string.payment_success))

        // The app-bar back button goes through the same exit path as the buttons, so the bind
        // choice is still honoured; throttleFirst drops repeat taps within one second.
        this.appBarLayout?.findViewById<TextView>(com.melvitia.smartyc.corelib.R.id.app_bar_back)?.run {
            RxView.clicks(this)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { bindCarAndFinsh() }
                    .addToCompositeDisposable()
        }

        // Subscribers to PARK_OUT_TIME receive the deadline; for example, a payment at time t ms
        // posts t + 180000.
        RxBus.post(Message(PARK_OUT_TIME, parkOutTime))

        // 完成 返回功能
        RxView.clicks(complete_button)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    bindCarAndFinsh()
                }
                .addToCompositeDisposable()

        // 缴费记录
        RxView.clicks(payment_records_button)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // true makes the exit path also open PaymentRecordsActivity.
                    bindCarAndFinsh(true)
                }
                .addToCompositeDisposable()

        // Ads for the "app-pay-result" slot; the pager is shown only when the first group has ads,
        // and load errors are ignored.
        ApiService.api<Api>().getAdList(AdRequest(arrayListOf("app-pay-result")))
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    if (it.isNullOrEmpty()) {
                        return@subscribe
                    }
                    val ads = it[0].advertisements
                    if (ads.isNullOrEmpty()) {
                        return@subscribe
                    }
                    ad_view_pager.visible()
                    ad_view_pager.setAdapter(AdPagerAdapter(ads, 125f.dpToPx().toInt()))
                }, {

                }, {

                })
                .addToCompositeDisposable()


        // Kept invisible but laid out until getNextTime answers, so the layout does not shift.
        park_out_time_text_view.invisible()
        // Only for a real-time order whose entry time was stored statically by
        // ConfirmOrderActivity; the response's second value is the number of seconds to count
        // down, and a null or non-positive value leaves the text empty.
        if (ConfirmOrderActivity.realTimeOrder0 && ConfirmOrderActivity.inParkTime0 != null) {
            showProgressBar()
            ApiService.api<Api>()
                    .getNextTime(ConfirmOrderActivity.inParkTime0!!)
                    .toMain(Schedulers.io())
                    .compose(HttpResultHandle.handle())
                    .subscribe({
                        hideProgressBar()
                        park_out_time_text_view.visible()
                        it?.second?.run {
                            if (this > 0) {
                                countDown(this)
                            }
                        }
                    }, {
                        hideProgressBar()
                    }, {
                        hideProgressBar()
                    }).addToCompositeDisposable()
        }

		// The checkbox is offered only for a scan-to-park payment with a plate that is not already
		// among the user's cars.
		if(!TextUtils.isEmpty(carNum) && isSaoPark){
			showProgressBar()
			ApiService.api<Api>().getCarList(LoginLiveData.gzid)
				.toMain(Schedulers.io())
				.compose(HttpResultHandle.handle())
				.subscribe({
					hideProgressBar()
					val carNumResults=it.carNumList
					carSize=carNumResults.size
					if(carNumResults==null || carNumResults.size==0){
						hasCar=false
					}else{
						// Plates are matched by exact string equality; with the list [A, B] and
						// carNum B, hasCar becomes true and the checkbox is not made visible.
						carNumResults.forEach {
							if(it.carNum==carNum){
								hasCar=true
							}
						}
					}
					if(!hasCar)cb_bind.visible()
				}, {
					hideProgressBar()
					it?.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
				}, {
					hideProgressBar()
				}).addToCompositeDisposable()
		}else{
            cb_bind.gone()
        }

        // Only records the choice; binding happens when the user leaves.
        cb_bind.setOnCheckedChangeListener { buttonView, isChecked ->
           ischeck=isChecked
        }

        var bindOrderRequest= BindOrderRequest(null,orderid)

        showProgressBar()
        // The outcome only affects the progress bar; errors are not shown.
        ApiService.api<Api>().bindOrder(bindOrderRequest)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe({
                hideProgressBar()
            }, {
                hideProgressBar()
            }, {
                hideProgressBar()
            })
            .addToCompositeDisposable()
		// Shown on every open, warning the user to leave within three minutes or the order will
		// auto-renew and keep charging.
		CommonDialog(CommonDialog.Type.ERROR, this).setTitle("提示").setContent("请于三分钟内驶离，超过时间系统将自动续单、连续计费").show()

    }

    /**
     * 绑定车辆信息
     */
    private fun bindCarAndFinsh(payRecord: Boolean = false) {
        // Unchecked: just close. Checked with no cars, or a new plate with fewer than 3 cars:
        // addCar. Plate already bound: open the map. New plate with 3 or more cars, for example
        // carSize 3: open the map and DeleteCarActivity so the user can make room.
        if (ischeck) {
            if(carSize==0){
                addCar(carNum,payRecord)
            }else{
                if(hasCar){
                    startActivity(Intent(this@PaySuccessActivity, ParkMapViewActivity::class.java))
                    if (payRecord) {
                        startActivity(Intent(this@PaySuccessActivity, PaymentRecordsActivity::class.java))
                    }
                    finish()
                    // Closes the earlier screens of the payment flow; safe calls cover screens
                    // that are already gone.
                    ConfirmOrderActivity.activity?.finish()
                    PayCenter2ParkActivity.activity?.finish()
                }else{
                    if(carSize<3){
                        addCar(carNum,payRecord)
                    }else{
                        /**
                         * 出场界面
                         * */
                        startActivity(Intent(this@PaySuccessActivity, ParkMapViewActivity::class.java))
                        if (payRecord) {
                            startActivity(Intent(this@PaySuccessActivity, PaymentRecordsActivity::class.java))
                        }
                        val bundle = bundleOf(DeleteCarActivity.CAR_NUM to carNum)
                        val deleteCarIntent = Intent(this@PaySuccessActivity, DeleteCarActivity::class.java)
                        // bundleOf can yield null here, so extras are added only when it exists.
                        bundle?.let { deleteCarIntent.putExtras(it) }
                        startActivity(deleteCarIntent)
                        finish()
                        ConfirmOrderActivity.activity?.finish()
                        PayCenter2ParkActivity.activity?.finish()
                    }
                }
            }


        } else {
            // Without binding, the map screen is not opened; only the optional records screen
            // opens.
            if (payRecord) {
                startActivity(Intent(this@PaySuccessActivity, PaymentRecordsActivity::class.java))
            }
            finish()
            ConfirmOrderActivity.activity?.finish()
            PayCenter2ParkActivity.activity?.finish()
        }
    }

    /**
     * 车辆没有绑定就添加
     * */
    private fun addCar(licensePlate:String,payRecord: Boolean){
        // Navigation happens only in onComplete; on error the message is shown and the user stays
        // here to retry.
        showProgressBar()
        var  addCarRequest=AddCarRequest(licensePlate,null,orderid)
        ApiService.api<Api>().addCar(addCarRequest)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe({
                hideProgressBar()
            }, {
                hideProgressBar()
                it?.message?.let { it1 -> HttpErrorHandle.errorHandle(it1) }
            }, {
                hideProgressBar()
                // Finishing before startActivity still works because the activity context remains
                // usable until it is destroyed.
                finish()
                ConfirmOrderActivity.activity?.finish()
                PayCenter2ParkActivity.activity?.finish()
                startActivity(Intent(this@PaySuccessActivity, ParkMapViewActivity::class.java))
                if (payRecord) {
                    startActivity(Intent(this@PaySuccessActivity, PaymentRecordsActivity::class.java))
                }
            })
            .addToCompositeDisposable()
    }


    /**
     * Ticks start one second after subscribing, and each tick decrements before drawing; for
     * example, 90 shows "01:29" first. When the count reaches 0 the interval keeps firing but
     * changes nothing.
     */
    private fun countDown(nextTime: Int) {
        nextTime0 = nextTime
        var nextTimePlus: Observable<Long> = Observable.interval(1, TimeUnit.SECONDS)
        nextTimePlus.toMain(Schedulers.newThread())
            .subscribe {
                if(nextTime0>0){
                    nextTime0--
                    val nextTimeStr = "出场倒计时" + nextTime0.toLong().times(1000).toTimeString("mm:ss")
                    val spannableString = SpannableStringBuilder(nextTimeStr)
                    // Colours the first 5 characters, the five-character prefix "出场倒计时", black;
                    // the time after it keeps the view's colour.
                    spannableString.setSpan(ForegroundColorSpan(Color.BLACK),
                        0,
                        5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    park_out_time_text_view.text = spannableString
                }
            }.addToCompositeDisposable()


    }

    companion object {
        /**
         * Intent extra keys read by the lazy properties above.
         */
        val SAO_OARK_CARNUM = "SAO_OARK_CARNUM"
        val ORDERID = "ORDERID"
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the static order state so a later result screen does not start a countdown from a
        // stale entry time.
        ConfirmOrderActivity.realTimeOrder0 = false
        ConfirmOrderActivity.inParkTime0 = null

    }
}
