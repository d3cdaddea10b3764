/*
 * Binds an Arrearage to a row that shows its month and its amount. The month text is reset before
 * it is filled, so a recycled row never keeps the previous item's month. The amount is shown
 * through toPrice.
 */
package com.melvitia.smartyc.gz.payment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.payment.bean.Arrearage
import me.drakeet.multitype.ItemViewBinder

class WaterFeeArrearageItemBinder : ItemViewBinder<Arrearage, ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: Arrearage) {
        holder.itemView.apply {
            // A null or empty month leaves the month view blank.
            findViewById<TextView>(R.id.water_arrearage_month).text = ""
            // The Elvis operator sends a null month to the empty branch, so the !! below only runs
            // on a non-null value.
            when(item.arrearageMonth?: ""){
                "" -> {}
                else -> {
                    val mt = item.arrearageMonth
                    // Only six-character months are shown, e.g. "123456" becomes "1234年56月"; other
                    // lengths leave it blank.
                    if(mt!!.length == 6) {
                        // subSequence(0, 4) takes the first four characters, and subSequence(4,
                        // length) takes the remaining two.
                        findViewById<TextView>(R.id.water_arrearage_month).text =
                            mt.subSequence(0, 4).toString() + "年" + mt.subSequence(4, mt.length) + "月"
                    }
                }
            }
            // The amount is always set, even when the month stays blank.
            findViewById<TextView>(R.id.water_arrearage_fee).text = item.arrearageMoney.toPrice()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_water_fee_arrearage_item, parent, false)
        return ViewHolder(view)
    }
}
