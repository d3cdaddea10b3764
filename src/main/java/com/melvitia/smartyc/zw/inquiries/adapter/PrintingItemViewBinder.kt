/*
 * Binds a Handle to a list row showing its creation time, matter name and coloured order status.
 * Tapping the row opens HandleDetailsDownloadActivity for that item. Both the status text and its
 * colour come from orderStatus through getStatus and getStatusColor.
 */
package com.melvitia.smartyc.zw.inquiries.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.number.toColor
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.inquiries.getStatus
import com.melvitia.smartyc.zw.inquiries.getStatusColor
import com.melvitia.smartyc.zw.inquiries.activity.HandleDetailsDownloadActivity
import com.melvitia.smartyc.zw.inquiries.bean.Handle
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import me.drakeet.multitype.ItemViewBinder

class PrintingItemViewBinder : ItemViewBinder<Handle, ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_inquiries_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Handle) {
        val itemView = holder.itemView
        // A null createdTime shows an empty string, so the recycled row does not keep an old time.
        itemView.findViewById<TextView>(R.id.time_tv).text = item.createdTime?.toTimeString() ?: ""
        itemView.findViewById<TextView>(R.id.handling_matters_tv).text = item.matterName
        itemView.findViewById<TextView>(R.id.current_status_tv).text =
            item.orderStatus?.let { it.getStatus() } ?: ""
        itemView.findViewById<TextView>(R.id.current_status_tv).setTextColor(item.orderStatus?.let {
            it.getStatusColor()
        } ?: R.color.colorAccent.toColor())

        // throttleFirst keeps the first click and drops further clicks for one second, so a quick
        // double tap starts the activity once. Results are observed on the main thread before
        // startActivity is called.
        RxView.clicks(itemView).throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val context = itemView.context
                // The item's id travels as the only extra, under "business_id_key".
                val bundle = bundleOf("business_id_key" to item.id)
                val intent = Intent(context, HandleDetailsDownloadActivity::class.java)
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                context.startActivity(intent)
            }
    }
}
