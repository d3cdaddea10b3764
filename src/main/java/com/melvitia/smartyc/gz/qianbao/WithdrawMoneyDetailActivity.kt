/*
 * Shows one withdrawal record. The order number arrives as an intent extra and is sent, with the
 * logged-in account, in a detail query; the reply fills the screen's text views. The progress bar
 * is shown before the request and hidden by whichever of the success, error or completion
 * callbacks runs. Money fields arrive as whole numbers and are divided by 100 before display, and
 * the card and phone numbers are partly masked.
 */
package com.melvitia.smartyc.gz.qianbao

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.qianbao.data.QueryTixianDetailRequest
import io.reactivex.schedulers.Schedulers

class WithdrawMoneyDetailActivity : BaseActivity() {

    /*需要传入订单号*/
    companion object {
        /**
         * Intent extra key under which callers put the order number that orderNum reads.
         */
        val ORDER_NUM = "ORDER_NUM"
    }

    /**
     * Read on first access, which is when the query is built in onCreate; it is null when the
     * extra is absent, and that null is sent as it is.
     */
    val orderNum: String? by lazy {
        intent.getStringExtra(ORDER_NUM)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_money_detail)

        findViewById<TextView>(R.id.tv_activity_title).text = "记录详情"
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener {
            finish()
        }

        showProgressBar()
        // Each success delivers one detail object; its amount fields are read with !!, so a
        // missing amount throws into the catch below.
        val disposable = ApiService.api<Api>().queryTixianDetail(QueryTixianDetailRequest(account = LoginLiveData.account,orderNum = orderNum)).toMain(Schedulers.io()).compose(HttpResultHandle.handle()).subscribe({
            hideProgressBar()
            try {

                // Example: withdrawalCash 12345 becomes 123.45, and the string "123.45" goes to
                // toPrice; the fee and payout lines are scaled the same way.
                findViewById<TextView>(R.id.tv_money).text = (it.withdrawalCash!!/100.0).toString().toPrice()
                // Statuses 0, 1 and 2 each set their own colour and text; any other value leaves
                // tv_state unchanged.
                if(it.orderStatus == 0){
                    findViewById<TextView>(R.id.tv_state).setTextColor(Color.parseColor("#4672F6"))
                    findViewById<TextView>(R.id.tv_state).text = "提现处理中"
                }
                if(it.orderStatus == 1){
                    findViewById<TextView>(R.id.tv_state).setTextColor(Color.parseColor("#999999"))
                    findViewById<TextView>(R.id.tv_state).text = "提现成功"
                }
                if(it.orderStatus == 2){
                    findViewById<TextView>(R.id.tv_state).setTextColor(Color.parseColor("#FF041F"))
                    findViewById<TextView>(R.id.tv_state).text = "提现失败：姓名与银行卡号不匹配"
                }
                findViewById<TextView>(R.id.tv_fuwufei).text = (it.serviceCharge!!/100.0).toString().toPrice()
                findViewById<TextView>(R.id.tv_shijidaozhang).text = (it.payableAmout!!/100.0).toString().toPrice()
                if(it.bankNo != null){
                    // Keeps the first four characters and the last four; a value shorter than four
                    // characters throws.
                    val bodkahao = it.bankNo!!.substring(0,4) + "***********" + it.bankNo!!.substring(it.bankNo!!.length - 4,it.bankNo!!.length )
                    findViewById<TextView>(R.id.tv_bokuangkahao).text = bodkahao
                }

                findViewById<TextView>(R.id.tv_shoukuanyinghang).text = it.bankName
                findViewById<TextView>(R.id.tv_shoukuangname).text = it.name
                if(it.phone != null){
                    // Keeps characters 0 to 2 and 7 to 10, so "abcdefghijk" shows as
                    // "abc****hijk"; a value shorter than 11 characters throws into the catch.
                    findViewById<TextView>(R.id.tv_shoukuan_phone).text = it.phone!!.substring(0,3) + "****" + it.phone!!.substring(7,11)
                }
                findViewById<TextView>(R.id.tv_submit_time).text = it.startTime
                findViewById<TextView>(R.id.tv_yujidaozhangshijian).text = it.estimateTime

            }catch (e:Exception){
                e.printStackTrace()
            }

        },{
            hideProgressBar()
            // The error is handed on only when it carries a message; otherwise only the progress
            // bar is hidden.
            it.message?.let { message -> HttpErrorHandle.errorHandle(message) }
        }, {
            hideProgressBar()
        })

        // Adds the subscription to the base activity's disposable collection.
        addToCompositeDisposable(disposable)

    }



}
