/*
 * Payment-failure screen in the parking flow. Going back only finishes this screen, and the title
 * view also tries to finish the PayCenterActivity instance. The payment-records button opens
 * PaymentRecordsActivity and finishes this screen together with the confirm-order and pay-center
 * screens through their static activity references.
 */
package com.melvitia.smartyc.gz.payment.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.parking.activity.ConfirmOrderActivity
import com.melvitia.smartyc.gz.parking.activity.PaymentRecordsActivity

/**
 * 支付失败
 */
class PayFail2ParkActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra keys. ORDER_NUM is read lazily into order_num, and IS_SUCC is not read in
         * this class.
         */
        val IS_SUCC = "IS_SUCC"
        val ORDER_NUM = "ORDER_NUM"
    }

    /**
     * The intent is read on first access, and the value is null when the extra is absent.
     */
    val order_num: String? by lazy { intent.getStringExtra(ORDER_NUM) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_park_fail)
        Log.d("paycenter_", "PayResultActivity:onCreate")
        findViewById<TextView>(R.id.tv_activity_back)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finishPayCenterCm()
                try {
                    if (Build.VERSION.SDK_INT >= 17) {
                        // isDestroyed needs API 17, hence the version check. finish runs only when
                        // an instance exists, since ?. skips a null reference.
                        if (PayCenterActivity.acticity == null || !PayCenterActivity.acticity!!.isDestroyed) {
                            PayCenterActivity.acticity?.finish()
                        }
                    } else {
                        TODO("VERSION.SDK_INT < JELLY_BEAN_MR1")
                    }
                } catch (e: Exception) {
                }
            }
        })
        findViewById<TextView>(R.id.tv_activity_back)?.text = "缴费失败"

        findViewById<Button>(R.id.btn_chongxincaozuo)!!.setOnClickListener {
            // 设置只进行返回上一页
            finishPayCenterCm()
        }
        findViewById<Button>(R.id.btn_payment_records_button)!!.setOnClickListener {
            // 跳转到缴费记录，并关闭之前的支付页面
            startActivity(Intent(this@PayFail2ParkActivity, PaymentRecordsActivity::class.java))
            // This screen finishes after starting the records screen, so back from records does
            // not return here. The earlier payment screens are then closed as well.
            finish()

            ConfirmOrderActivity.activity?.finish()
            PayCenter2ParkActivity.activity?.finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super already finishes the activity, so this call adds a log line and a second finish.
        finishPayCenterCm()
    }

    private fun finishPayCenterCm() {
        Log.d("paycenter_", "finishPayCenterCm:finishPayCenterCm")
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("paycenter_", "onDestroy:onDestroy")
    }
}
