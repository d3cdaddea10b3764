/*
 * Binds service-request rows and shows a per-second countdown to the completion deadline for
 * statuses 02 and 03 that have a doneTime. The countdown is an Rx interval subscription kept in
 * the row view's tag. Every bind, detach or non-countdown path disposes whatever Disposable the
 * tag already holds. A disposed ticker that stays in the tag marks the row for a fresh bind on
 * reattach. Taps are throttled and open the detail screen with the item id.
 */
package com.melvitia.smartyc.zw.inquiries.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.number.toColor
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.inquiries.bean.Handle
import com.melvitia.smartyc.zw.inquiries.activity.HandleDetailsActivity
import com.melvitia.smartyc.zw.inquiries.getStatus
import com.melvitia.smartyc.zw.inquiries.getStatusColor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.layout_inquiries_item.view.*
import me.drakeet.multitype.ItemViewBinder

class HandleItemViewBinder : ItemViewBinder<Handle, ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_inquiries_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Handle) {
        holder.itemView.run {
            // A missing createdTime shows an empty string.
            time_tv.text = item.createdTime?.toTimeString() ?: ""
            handling_matters_tv.text = item.matterName
            // For status 02, the current node name is shown with a suffix appended. A null node
            // name leaves only the suffix.
            if (item.orderStatus == "02") {
                current_status_tv.text = (item.localNodeName ?: "") + "中"
            } else {
                current_status_tv.text = item.orderStatus.getStatus()
            }
            current_status_tv.setTextColor(item.orderStatus.getStatusColor())
            // The countdown is possible only when doneTime is present. Otherwise the run block
            // below restores the plain timestamp.
            item.doneTime?.let { doneTime ->
                // statuses 02 and 03 show a live countdown to the deadline
                if (item.orderStatus == "02" || item.orderStatus == "03") {
                    time_tv.gone()
                    deadline_tv.visible()
                    // A recycled view may still carry the previous item's ticker. Without
                    // disposing it first, two subscriptions would keep writing to the same
                    // deadline_tv.
                    tag?.let { oldTag ->
                        if (oldTag is Disposable && !oldTag.isDisposed) {
                            oldTag.dispose()
                        }
                    }
                    // The first tick fires immediately and then one fires every second. The
                    // returned Disposable is stored in the tag so later binds and the window hooks
                    // can stop it.
                    tag = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .toMain(Schedulers.computation())
                        .subscribe {
                            // This is the milliseconds left until doneTime. A negative value means
                            // the deadline has passed.
                            val long = doneTime - System.currentTimeMillis()
                            if (long < 0) {
                                deadline_tv.setTextColor(R.color.colorOrange.toColor())
                            } else {
                                deadline_tv.setTextColor(R.color.colorBlack.toColor())
                            }
                            deadline_tv.text = getDeadline(long)
                        }
                } else {
                    time_tv.visible()
                    deadline_tv.gone()
                    tag?.let { oldTag ->
                        if (oldTag is Disposable && !oldTag.isDisposed) {
                            oldTag.dispose()
                        }
                    }
                    // Clearing the tag means onViewAttachedToWindow finds no disposed Disposable,
                    // so non-countdown rows are not rebound.
                    tag = null
                }
            } ?: run {
                // This does the same cleanup as the non-countdown branch, for items with no
                // doneTime.
                time_tv.visible()
                deadline_tv.gone()
                tag?.let { oldTag ->
                    if (oldTag is Disposable && !oldTag.isDisposed) {
                        oldTag.dispose()
                    }
                }
                tag = null
            }
            // throttleFirst passes the first tap and drops any further taps within one second, so
            // a quick double tap opens the detail screen once.
            RxView.clicks(this)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    context.run {
                        // The item id goes under a literal key, which the detail screen must read
                        // with the same string.
                        val bundle = bundleOf(
                            "business_id_key" to item.id
                        )
                        val intent = Intent(this, HandleDetailsActivity::class.java)
                        bundle?.let { intent.putExtras(it) }
                        startActivity(intent)
                    }
                }
        }
    }

    /**
     * Whole hours come from dividing by 3600000, and whole minutes come from the remainder divided
     * by 60000; seconds are dropped. For example, 5400000 gives 1 hour 30 minutes, and -3720000
     * takes the overdue branch with 1 hour 2 minutes.
     */
    fun getDeadline(time: Long): String {
        return if (time < 0) {
            "已超时：${-time / 3600000}小时${(-time) % 3600000 / 60000}分"
        } else {
            "办结倒计时：${time / 3600000}小时${time % 3600000 / 60000}分"
        }
    }

    /**
     * Binds a row again when it comes back from the cache with its ticker stopped, so its
     * countdown starts again. Rows without a countdown are left as they are.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // getOrNull returns null for a position outside the list, such as -1, so no bind is
        // attempted then.
        val item = adapter.items.getOrNull(getPosition(holder))
        // The row is rebound only when its tag is a Disposable that has already been disposed,
        // which means a countdown row that was detached.
        if ((holder.itemView.tag as? Disposable)?.isDisposed == true && item is Handle) onBindViewHolder(holder, item)
    }

    /**
     * Stops the ticker once the row leaves the window, so it does not keep running off screen.
     * The stopped ticker stays in the tag, which tells onViewAttachedToWindow to start it again.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.run {
            tag?.let { oldTag ->
                if (oldTag is Disposable && !oldTag.isDisposed) {
                    oldTag.dispose()
                }
            }
        }
    }
}
