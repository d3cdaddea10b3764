/*
 * Displays one payment record, rebuilt from the JSON that PaymentRecordsActivity stores under the
 * ORDER_GSON extra. The record is deserialized on first use in onCreate, and its fields then fill
 * the detail text views.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.os.Bundle
import com.google.gson.Gson
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.parking.data.OrderData
import kotlinx.android.synthetic.main.activity_payment_records_detial.*

class PaymentRecordsDetialActivity : BaseActivity() {
    // The lazy delegate defers parsing until onCreate first reads orderData, when the launching
    // intent is available.
    val orderData: OrderData by lazy {
        Gson().fromJson(
            intent.getStringExtra(ORDER_GSON),
            OrderData::class.java
        )
    }
    companion object{
        val ORDER_GSON: String = "ORDER_GSON"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_records_detial)
        setTitle("缴费详情")

        tv_order_num.text = orderData?.orderNum
        if(orderData?.monthCard == true){
             tv_month_card.visible()
        }else{
            tv_month_card.gone()
        }
        tv_car_num.text = orderData?.carNum
        tv_park.text = orderData?.parkName
        // orderTime must be a numeric timestamp string; if it is null or non-numeric, the
        // exception also skips setting the in-park and out-park times.
        try{tv_order_time.text = orderData?.orderTime!!.toLong().toTimeString()
        tv_park_in_time.text = orderData?.inParkTime
        park_out_time_text_view.text = orderData?.outParkTime
        }catch (e:Exception){e.printStackTrace()}
        tv_park_time.text = orderData?.parkTime
        tv_park_money.text = orderData?.money
        // The coupon amount and the amount actually paid are converted to strings and then
        // formatted with toPrice.
        parking_fee_youhui_text_view.text =  orderData?.ptCoupon?.toString()?.toPrice()
        parking_fee_shiji_text_view.text =  orderData?.ptMoney?.toString().toPrice()
    }
}
