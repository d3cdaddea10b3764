/*
 * Shows an unpaid parking order passed in by the launching intent and hands it on for payment.
 * onCreate reads the NoPayDetail through the lazy property, sets the title, plate, space, entry
 * time and the total, paid and unpaid amounts, then serializes a ToPayCostData built from the same
 * detail to JSON. Tapping pay sends that JSON with the IS_SAO_PARK flag to ConfirmOrderActivity
 * and closes this screen.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.google.gson.Gson
import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.parking.data.NoPayDetail
import com.melvitia.smartyc.gz.parking.data.ToPayCostData

class SaoPayActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra key for the NoPayDetail parcel; callers must set it, because onCreate reads
         * the fields with no fallback.
         */
        val PAY_DATA = "PAY_DATA"
    }

    val noPayDetail by lazy { intent.getParcelableExtra<NoPayDetail>(PAY_DATA) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sao_pay)
        findViewById<TextView>(R.id.tv_activity_title).text = "停车缴费"
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tv_car_num).text = noPayDetail.carNum
        findViewById<TextView>(R.id.tv_car_park_num).text = noPayDetail.spaceCode
        findViewById<TextView>(R.id.tv_car_park_time).text = noPayDetail.inParkTime
        findViewById<TextView>(R.id.tv_car_order_money).text = noPayDetail.totalMoney.toString().toPrice()
        findViewById<TextView>(R.id.tv_car_had_pay).text = noPayDetail.paidMoney.toString().toPrice()
        findViewById<TextView>(R.id.tv_car_no_pay).text = noPayDetail.money.toString().toPrice()

        // Built once here, so the pay button sends the amounts as they were when the screen
        // opened; ptMoney repeats the unpaid money and the coupon is fixed at zero.
        val gsonJson = Gson().toJson(
            ToPayCostData(
                carNum = noPayDetail.carNum,
                inParkTime = noPayDetail.inParkTime,
                outParkTime = noPayDetail.outParkTime,
                parkName = noPayDetail.parkName,
                parkTime = noPayDetail.parkTime,
                money = noPayDetail.money?.toDouble(),
                paidMoney = noPayDetail.paidMoney?.toDouble(),
                ptCoupon = 0.0,
                ptMoney = noPayDetail.money?.toDouble(),
                realTimeOrder = noPayDetail.realTimeOrder,
                notifyId = noPayDetail.notifyId
            )
        )

        findViewById<TextView>(R.id.tv_pay).setOnClickListener {
            val bundle = bundleOf(
                ConfirmOrderActivity.ORDER_GSON to gsonJson,
                ConfirmOrderActivity.IS_SAO_PARK to true
            )
            val intent = Intent(this, ConfirmOrderActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
            // Closing after launch means the back button on the confirmation screen does not
            // return here.
            finish()
        }
    }
}
