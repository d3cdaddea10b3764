/*
 * Builds each row of a parking-fee list from a ToPayCostData and sends the user on to
 * ConfirmOrderActivity. onCreateViewHolder inflates item_car_pay_list. onBindViewHolder fills in
 * the text fields, then decides which controls appear from monthCard, realTimeOrder, ptMoney and
 * paidMoney. It also sets up the countdown button from daojishi. Paying, from either the pay
 * button or the whole row, puts the item into the Intent as Gson JSON; a zero amount adds an extra
 * flag.
 */
package com.melvitia.smartyc.gz.parking.item

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.parking.activity.ConfirmOrderActivity
import com.melvitia.smartyc.gz.parking.data.ToPayCostData

import me.drakeet.multitype.ItemViewBinder

/**
 * One binder instance serves every row, so itemClick is shared by all of them. The context
 * parameter is stored but never read, since clicks use the row view's own context.
 */
class CarPayListItem (var context:Context): ItemViewBinder<ToPayCostData,ViewHolder>() {
    /**
     * Optional handler for the countdown button. While it is null, tapping that button does
     * nothing.
     */
    var itemClick: ((ToPayCostData)->Unit)? = null
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view=inflater.inflate(R.layout.item_car_pay_list,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ToPayCostData) {
        val view=holder.itemView
        //基础信息初始化
        view.findViewById<TextView>(R.id.tv_car_no).text=item.carNum
        view.findViewById<TextView>(R.id.tv_time).text=item.parkTime
        view.findViewById<TextView>(R.id.tv_park).text=item.parkName
        view.findViewById<TextView>(R.id.tv_ruku_time).text=item.inParkTime
        // The button label and pay_text both take money through toString() before toPrice(), so a
        // null money gives the string "null" as input.
        view.findViewById<Button>(R.id.pay_button).text="立即缴费"+item.money.toString().toPrice()
        view.findViewById<TextView>(R.id.pay_text).text="停车费用:"+item.money.toString().toPrice()
        //月卡信息初始化
        val monthCard=item.monthCard
        // When monthCard is null, none of the visibilities below are set, so a reused row view
        // keeps whatever an earlier item left.
        if(monthCard!=null){
            if(monthCard){
                view.findViewById<RelativeLayout>(R.id.rl_yueka).visible()
                view.findViewById<ImageView>(R.id.iv_yueka).visible()
                view.findViewById<Button>(R.id.pay_button).gone()
                view.findViewById<LinearLayout>(R.id.ll_daojishi).gone()
            }else{
                view.findViewById<ImageView>(R.id.iv_yueka).gone()
                // By default a non-month-card row hides the countdown block and shows the pay
                // button. Only a real-time order with ptMoney exactly 0.0 changes that below.
                view.findViewById<LinearLayout>(R.id.ll_daojishi).gone()
                view.findViewById<RelativeLayout>(R.id.rl_yueka).gone()
                view.findViewById<Button>(R.id.pay_button).visible()
                if(item.realTimeOrder==true){
                    val ptMoney=item.ptMoney
                    if(ptMoney!=null){
                        if(ptMoney==0.0){
                            view.findViewById<LinearLayout>(R.id.ll_daojishi).visible()
                            view.findViewById<Button>(R.id.pay_button).gone()
                            // The hint text appears only when paidMoney is exactly 0.0; a null or
                            // nonzero paidMoney hides it.
                            if(item.paidMoney==0.0){
                                view.findViewById<TextView>(R.id.tv_daojishi_content).visible()
                            }else{
                                view.findViewById<TextView>(R.id.tv_daojishi_content).gone()
                            }
                        }else{
                            view.findViewById<LinearLayout>(R.id.ll_daojishi).gone()
                            view.findViewById<Button>(R.id.pay_button).visible()
                        }
                    }
                }
            }
        }
        //道闸倒计时控制
        val daojishiFlag=item.daojishi
        if(daojishiFlag!=null){
            // A positive daojishi disables the button and adds the seconds to its label, so 15
            // gives the suffix " (15s)". Zero or negative re-enables it, and null leaves the
            // button's previous state as it was.
            if(daojishiFlag>0){
                //禁用!
                view.findViewById<Button>(R.id.btn_daojishi).isEnabled=false
                view.findViewById<Button>(R.id.btn_daojishi).text="通知收费员停止计费${" ("+daojishiFlag+ "s)"}"
                view.findViewById<Button>(R.id.btn_daojishi).setBackgroundResource(R.drawable.btn_bottom_corner_car_hui)
            }else{
                view.findViewById<Button>(R.id.btn_daojishi).text="通知收费员停止计费"
                view.findViewById<Button>(R.id.btn_daojishi).isEnabled=true
                view.findViewById<Button>(R.id.btn_daojishi).setBackgroundResource(R.drawable.btn_bottom_corner_car)
            }
        }
        // The listener is set on every bind, but while the button is disabled Android does not
        // deliver the tap.
        view.findViewById<Button>(R.id.btn_daojishi).setOnClickListener {
            itemClick?.invoke(item)
        }
        //按钮事件
        view.findViewById<Button>(R.id.pay_button).setOnClickListener {
            // The whole item is sent to the next screen as JSON under ORDER_GSON. A null money
            // skips navigation entirely.
            val s = Gson().toJson(item)
            val money = item.money
            if (money != null) {
                // An exact 0.0 amount also passes IDDailichang = true. For example, money 0.0
                // sends both extras, while money 5.0 sends only the JSON.
                if (money==0.0){
                    val bundle = bundleOf(
                        ConfirmOrderActivity.ORDER_GSON to s,
                        ConfirmOrderActivity.IDDailichang to true
                    )
                    val intent = Intent(view.context, ConfirmOrderActivity::class.java)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    view.context.startActivity(intent)
                }else{
                    val bundle = bundleOf(ConfirmOrderActivity.ORDER_GSON to s)
                    val intent = Intent(view.context, ConfirmOrderActivity::class.java)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    view.context.startActivity(intent)
                }
            }
        }
        // Tapping the row follows the same path as the pay button, except that month-card rows
        // (monthCard == true) ignore the tap.
        view.setOnClickListener {
            val monthCard=item.monthCard==true
            if (monthCard){
                return@setOnClickListener
            }
            val s = Gson().toJson(item)
            val money = item.money
            if (money != null) {
                if (money==0.0){
                    val bundle = bundleOf(
                        ConfirmOrderActivity.ORDER_GSON to s,
                        ConfirmOrderActivity.IDDailichang to true
                    )
                    val intent = Intent(view.context, ConfirmOrderActivity::class.java)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    view.context.startActivity(intent)
                }else {
                    val bundle = bundleOf(ConfirmOrderActivity.ORDER_GSON to s)
                    val intent = Intent(view.context, ConfirmOrderActivity::class.java)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    view.context.startActivity(intent)
                }
            }
        }
    }
}
