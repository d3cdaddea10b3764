/*
 * Binds each Order to an inflated order row in a multitype list: onCreateViewHolder inflates the
 * row layout, and onBindViewHolder fills in the name, status, time and price, then wires a click
 * that opens OrderDetailsActivity. The labels come from the type and status codes, falling back to
 * the order body and to getStatus(), whose color always tints the status text.
 */
package com.melvitia.smartyc.gz.personal.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.personal.activity.OrderDetailsActivity
import com.melvitia.smartyc.gz.personal.bean.Order
import com.melvitia.smartyc.gz.personal.bean.getStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.layout_order_item.view.*
import me.drakeet.multitype.ItemViewBinder
import java.util.concurrent.TimeUnit

class OrderItemViewBinder: ItemViewBinder<Order, ViewHolder>(){

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.layout_order_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Order) {
        holder.itemView.apply {
            // Type "18" with status "1" or "4", and any type "19", get fixed labels, while any
            // other order shows its body.
            val name = when {
                item.type == "18" && item.status == "1" -> "政务办理支付"
                item.type == "18" && item.status == "4" -> "政务办理退款"
                item.type == "19" -> "商业订单"
                else -> item.body
            }
            name_text_view.text = name
            val status = item.getStatus()
            // Status "4" replaces the getStatus() text with one of two refund labels, chosen by
            // whether the type is "18".
            status_text_view.text = when {
                item.type == "18" && item.status == "4" -> "退款成功"
                item.type != "18" && item.status == "4" -> "缴费失败已退款"
                else -> status.status
            }
            status_text_view.setTextColor(status.color)
            time_text_view.text = item.time
            price_text_view.text = item.totalFee.toPrice()
            // throttleFirst keeps only the first click in each one-second window, so a double tap
            // opens a single details screen.
            RxView.clicks(this)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The order number goes to the details screen under the key "order_num_key".
                    val bundle = bundleOf("order_num_key" to item.orderNum)
                    val intent = Intent(context, OrderDetailsActivity::class.java)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    context.startActivity(intent)
                }

        }
    }

}
