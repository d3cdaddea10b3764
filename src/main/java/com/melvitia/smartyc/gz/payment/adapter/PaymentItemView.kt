/*
 * Binds selectable payment options as text rows. On bind, a row shows the item's desc() and
 * reflects its isSelected flag. A tap clears isSelected on every PaymentItem in the adapter, marks
 * the tapped item, redraws the whole list and posts the item on RxBus under MESSAGE_PAYMENT_ITEM.
 * Subclasses add to onBindViewHolder after calling super.
 */
package com.melvitia.smartyc.gz.payment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.payment.bean.PaymentItem
import io.reactivex.android.schedulers.AndroidSchedulers
import me.drakeet.multitype.ItemViewBinder
import java.util.concurrent.TimeUnit
import com.melvitia.smartyc.corelib.MESSAGE_PAYMENT_ITEM

open class PaymentItemView<T: PaymentItem> : ItemViewBinder<T, ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: T) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.payment_text_view).apply {
                text = item.desc()
            }
            findViewById<TextView>(R.id.payment_text_view).apply {
                isSelected = item.isSelected
            }
            RxView.clicks(findViewById<TextView>(R.id.payment_text_view))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Clearing first and then setting leaves the tapped item as the only selected
                    // PaymentItem.
                    cleanSelected()
                    item.isSelected = true
                    // The whole list is refreshed because the previously selected row could be
                    // anywhere in it.
                    adapter.notifyDataSetChanged()
                    RxBus.post(Message(MESSAGE_PAYMENT_ITEM, item))
                }
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_payment_item, parent, false)
        return ViewHolder(view)
    }

    private fun cleanSelected(){
        for(o in adapter.items){
            // Entries in the adapter's list that are not PaymentItems are skipped.
            if(o is PaymentItem)
                o.isSelected = false
        }
    }
}
