/*
 * Refreshes a countdown label each time it receives any value. It measures the gap between
 * doneTime and the current clock, then shows that gap either as remaining time in black or as
 * overdue time in orange.
 */
package com.melvitia.smartyc.zw.inquiries.activity

import android.view.View
import android.widget.TextView
import com.lijieandroid.corelib.number.toColor
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.inquiries.bean.HandleDetails
import io.reactivex.functions.Consumer

class HandleTimeConsumer <T>(
    private val doneTime: Long,
    private val container: View,
    private val activity: HandleDetailsActivity,
    private val handleDetails: HandleDetails
) : Consumer<T> {
    override fun accept(t: T) {
        // This is the number of milliseconds left. For example, doneTime 10000 and now 12000 give
        // -2000, which selects the overdue branch.
        val deadline = doneTime - System.currentTimeMillis()
        if (deadline < 0) {
            container.findViewById<TextView>(R.id.business_commitment_name_tv).text = "超出时间："
            container.findViewById<TextView>(R.id.business_commitment_time_tv).setTextColor(R.color.colorOrange.toColor())
        } else {
            container.findViewById<TextView>(R.id.business_commitment_name_tv).text = "剩余时间："
            container.findViewById<TextView>(R.id.business_commitment_time_tv).setTextColor(R.color.colorBlack.toColor())
        }
        // The signed gap, which is negative when overdue, is formatted by activity.getDeadline,
        // and the same text view is looked up again each time.
        container.findViewById<TextView>(R.id.business_commitment_time_tv).text = activity.getDeadline(deadline)

    }
}
