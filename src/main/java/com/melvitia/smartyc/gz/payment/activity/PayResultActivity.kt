/*
 * Shows the outcome of a payment whose success flag and order number arrive as intent extras. On
 * success it shows the success panel and sends a stop-car notification for the order. On failure
 * it shows the fail panel. It also requests one advertisement for this screen. The back arrow, the
 * hardware back key and the panel buttons all go through finishPayCenterCm. On success, that
 * method also finishes ConfirmOrderActivity and PayCenter2ParkActivity through their static
 * references. onDestroy then finishes PayCenterActivity on success.
 */
package com.melvitia.smartyc.gz.payment.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.main.bean.AdRequest
import com.melvitia.smartyc.gz.main.bean.route
import com.melvitia.smartyc.gz.parking.activity.ConfirmOrderActivity
import com.melvitia.smartyc.gz.parking.data.MonthNotify
import com.melvitia.smartyc.gz.personal.activity.OrderDetailsActivity
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_pay_result.*

class PayResultActivity : BaseActivity() {

    // A missing extra reads as false, so the fail panel is shown.
    val is_succ: Boolean by lazy { intent.getBooleanExtra(IS_SUCC, false) }
    // Read lazily on first use, which is the stop-car call on success or a tap on the order detail
    // button.
    val order_num: String by lazy { intent.getStringExtra(ORDER_NUM) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pay_result)

        Log.d("paycenter_","PayResultActivity:onCreate")
        // Besides closing the result flow, this also finishes the payment center page unless it is
        // already destroyed.
        tv_activity_back.setOnClickListener {
            finishPayCenterCm()
            //关掉支付中心页面
            if (PayCenterActivity.acticity?.isDestroyed != true) {
                PayCenterActivity.acticity?.finish()
            }

        }

        tv_activity_title.text = "支付结果"

        if(is_succ) {
            rl_succ.visible()
            rl_fail.gone()
            // Only the success path notifies the server. The reply is ignored and errors are
            // swallowed.
            stopCarNotify()
        }else{
            rl_succ.gone()
            rl_fail.visible()
        }

        tv_look_detail.setOnClickListener {
            val bundle = bundleOf("order_num_key" to order_num)
            val intent = Intent(this, OrderDetailsActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
        }

        tv_back_fuwu.setOnClickListener {
            finishPayCenterCm()
        }

        tv_chongxinzhifu.setOnClickListener {
            finishPayCenterCm()
        }

        ad_layout.gone()
        // The layout is hidden before the request, so it stays hidden unless the response carries
        // at least one advertisement under the "app-pay-result" position.
        ApiService.api<Api>().getAdList(AdRequest(arrayListOf("app-pay-result")))
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe({
                ad_layout.gone()
                //是否有广告
                if (it.isNullOrEmpty()) {
                    return@subscribe
                }
                // Only the first group's advertisement list is used.
                val advertisements = it[0].advertisements
                if (advertisements.isNullOrEmpty()) {
                    //无广告跳过
                    return@subscribe
                }

                ad_layout.visible()
                //加载广告，本页面只显示一条广告
                GlideApp.with(this).load(advertisements[0].fileUrl).into(iv_ad)
                //注册广告点击
                iv_ad.setOnClickListener {
                    advertisements[0].route(this)
                }

            }, {
            }, {
            }).addToCompositeDisposable()

        // Closing only hides the layout. The ad subscription stays in the composite disposable.
        close_ad_button.setOnClickListener {
            ad_layout.gone()
        }
    }

    private fun stopCarNotify() {
        // The catch only covers exceptions thrown while building the request. Asynchronous errors
        // reach the empty error callback.
        try {
            ApiService.api<Api>().notifyStopCar(MonthNotify(order_num)).toMain(Schedulers.io()).compose(HttpResultHandle.handle())
                .subscribe({

                }, {
                }).addToCompositeDisposable()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // super already finishes this activity. The extra call matters on success, where it also
        // closes the order and park payment screens.
        super.onBackPressed()
        finishPayCenterCm()
    }

    private fun finishPayCenterCm() {
        Log.d("paycenter_","finishPayCenterCm:finishPayCenterCm")
        // On success the earlier order screens are closed as well. On failure only this screen
        // closes, leaving them open.
        if (is_succ) {
            finish()
            ConfirmOrderActivity.activity?.finish()
            PayCenter2ParkActivity.activity?.finish()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Finishing the payment center here covers every exit path on success, not just the
        // buttons.
        if (is_succ) {
            PayCenterActivity.acticity?.finish()
        }
        Log.d("paycenter_","onDestroy:onDestroy")
    }

    companion object {
        val IS_SUCC = "IS_SUCC"
        val ORDER_NUM = "ORDER_NUM"
    }


}
