/*
 * Binds one LogList entry to a row showing its status name, creation time and a description built
 * from the status code. Status "01" names the receiving government, "02" shows the reject reason
 * with an optional remark, and "03" to "06" show the remark alone.
 */
package com.melvitia.smartyc.zw.inquiries.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.inquiries.getLogStatus
import com.melvitia.smartyc.zw.inquiries.bean.LogList
import me.drakeet.multitype.ItemViewBinder

class LogListItemAdapter : ItemViewBinder<LogList, ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_loglist_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LogList) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.status_text_view).text = item.status.getLogStatus()
        // A null createdTime gives an empty string, so the row never keeps the previous item's
        // time.
        itemView.findViewById<TextView>(R.id.time_text_view).text =
            item.createdTime?.toTimeString()?.toString() ?: ""

        // Statuses outside "01" to "06" set no description, so the recycled desc_text_view keeps
        // the text from its previous item.
        when (item.status) {
            "01" -> {
                itemView.findViewById<TextView>(R.id.desc_text_view).text =
                    "已指派到" + (item.receiveGovernmentName) + "办理"
            }
            "02" -> {
                // A null or empty remark shows the reject reason alone; otherwise the remark
                // follows in parentheses, e.g. reason "A" and remark "B" give "A(B)".
                if ((item.remark ?: "").isEmpty()) {
                    itemView.findViewById<TextView>(R.id.desc_text_view).text =
                        item.rejectReason.toString()
                } else {
                    itemView.findViewById<TextView>(R.id.desc_text_view).text =
                        item.rejectReason + "(" + item.remark + ")"
                }

            }
            "03" -> {
                itemView.findViewById<TextView>(R.id.desc_text_view).text =
                    item.remark

            }
            "04" -> {
                itemView.findViewById<TextView>(R.id.desc_text_view).text =
                    item.remark
            }
            "05" -> {
                itemView.findViewById<TextView>(R.id.desc_text_view).text =
                    item.remark
            }
            "06" -> {
                itemView.findViewById<TextView>(R.id.desc_text_view).text =
                    item.remark
            }
        }
    }
}
