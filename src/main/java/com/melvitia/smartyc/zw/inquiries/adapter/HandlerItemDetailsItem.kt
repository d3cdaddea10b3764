/*
 * Binds one PayOrder as a row in a detail list, choosing labels, status text, colours and which
 * rows show from the order's source and status codes. onBindViewHolder first resets the status and
 * amount colours to grey. One of four source/status branches then sets titles through payTitle or
 * tuikuanTitle. After that, payMoneyShow, the time and order rows and markShow fill in the rest.
 * Every view is looked up from the recycled item view on each bind, so any field a branch skips
 * keeps what the last bound order left there.
 */
package com.melvitia.smartyc.zw.inquiries.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.corelib.widget.BaseItemBinder
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.inquiries.bean.Business
import com.melvitia.smartyc.zw.inquiries.bean.PayOrder

class HandlerItemDetailsItem : BaseItemBinder<PayOrder>() {
    var matter: Business? = null
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_handler_detail_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PayOrder) {
        val itemView = holder.itemView
        // Both colours are reset before the branches because holders are reused; the ("2","1")
        // branch sets no colour of its own and relies on this reset.
        itemView.findViewById<TextView>(R.id.tv_status_value)
                .setTextColor(Color.parseColor("#999999"))
        itemView.findViewById<TextView>(R.id.tv_pay_money).setTextColor(Color.parseColor("#999999"))
        // Source "1" takes the payTitle labels and source "2" the tuikuanTitle ones; status "1"
        // hides ll_time and status "2" shows it. Any other pair matches no branch, so titles,
        // status text and time-row visibility stay as the previous binding set them.
        if (item.source == "1" && item.status == "1") {
            payTitle(itemView)
            itemView.findViewById<TextView>(R.id.tv_status_value).text = "待支付"
            itemView.findViewById<TextView>(R.id.tv_status_value)
                    .setTextColor(Color.parseColor("#FFA149"))
            itemView.findViewById<TextView>(R.id.tv_pay_money)
                    .setTextColor(Color.parseColor("#333333"))
            itemView.findViewById<LinearLayout>(R.id.ll_time).gone()
        }
        if (item.source == "1" && item.status == "2") {
            payTitle(itemView)
            itemView.findViewById<TextView>(R.id.tv_status_value).text = "已支付"
            itemView.findViewById<TextView>(R.id.tv_pay_money)
                    .setTextColor(Color.parseColor("#333333"))
            itemView.findViewById<LinearLayout>(R.id.ll_time).visible()
        }
        if (item.source == "2" && item.status == "1") {
            tuikuanTitle(itemView)
            itemView.findViewById<TextView>(R.id.tv_status_value).text = "退款中"
            itemView.findViewById<LinearLayout>(R.id.ll_time).gone()
        }
        if (item.source == "2" && item.status == "2") {
            tuikuanTitle(itemView)
            itemView.findViewById<TextView>(R.id.tv_status_value).text = "已退款"
            itemView.findViewById<TextView>(R.id.tv_pay_money)
                    .setTextColor(Color.parseColor("#487FFF"))
            itemView.findViewById<LinearLayout>(R.id.ll_time).visible()
        }
        // This runs after the branches, so the amount text is refreshed whichever branch matched,
        // or none.
        payMoneyShow(itemView, item)
        itemView.findViewById<TextView>(R.id.tv_time_value).text = item.payTime?.toTimeString()
        // The order row is hidden for a null or empty orderNo, though tv_order_value is still
        // assigned below.
        if (TextUtils.isEmpty(item.orderNo)) {
            itemView.findViewById<LinearLayout>(R.id.ll_order).visibility = View.GONE
        } else {
            itemView.findViewById<LinearLayout>(R.id.ll_order).visibility = View.VISIBLE
        }

        itemView.findViewById<TextView>(R.id.tv_order_value).text = item.orderNo

        markShow(itemView,item)
    }

    private fun markShow(itemView: View, item: PayOrder) {
        // For an empty remark only the row is hidden; tv_beizhu_value keeps its earlier text but
        // is not visible.
        if (TextUtils.isEmpty(item.payRemark)) {
            itemView.findViewById<LinearLayout>(R.id.ll_beizhu).gone()
        } else {
            itemView.findViewById<LinearLayout>(R.id.ll_beizhu).visible()
            itemView.findViewById<TextView>(R.id.tv_beizhu_value).text = item.payRemark
        }
    }

    private fun payMoneyShow(itemView: View, item: PayOrder) {
        // A null amount counts as 0, so the amount row shows only for a positive value.
        if (item.amount ?: 0 > 0){
            itemView.findViewById<LinearLayout>(R.id.ll_money).visible()
        }else{
            itemView.findViewById<LinearLayout>(R.id.ll_money).gone()
        }
        // The amount is divided by 100 before formatting, e.g. 1250 becomes 12.5 and then passes
        // through toPrice; a null amount formats from 0.0.
        itemView.findViewById<TextView>(R.id.tv_pay_money)
            .text = ((item.amount?.toDouble()?:0.0)/100).toString().toPrice()
    }

    /**
     * This sets the four label texts used for source "2"; payTitle sets the same four views, so
     * each bind overwrites the labels the other left.
     */
    private fun tuikuanTitle(itemView: View) {
        itemView.findViewById<TextView>(R.id.tv_pay).text = "退款金额："
        itemView.findViewById<TextView>(R.id.tv_status).text = "退款状态："
        itemView.findViewById<TextView>(R.id.tv_time).text = "退款时间："
        itemView.findViewById<TextView>(R.id.tv_beizhu).text = "退款备注："
    }

    private fun payTitle(itemView: View) {
        itemView.findViewById<TextView>(R.id.tv_pay).text = "支付金额："
        itemView.findViewById<TextView>(R.id.tv_status).text = "支付状态："
        itemView.findViewById<TextView>(R.id.tv_time).text = "支付时间："
        itemView.findViewById<TextView>(R.id.tv_beizhu).text = "支付备注："
    }
}
