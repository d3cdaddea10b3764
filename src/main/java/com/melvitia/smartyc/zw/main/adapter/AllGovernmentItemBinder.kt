/*
 * Renders Government items as a single-selection list in which the row at selectorPosition gets
 * the highlighted background and white text, and every other row gets the plain background and
 * black text. A tap reports the government id and adapter position through itemClick, moves
 * selectorPosition and rebinds every row. The rebind highlights the newly selected row, and that
 * bind fires onSelected. notifiedItem keeps repeated rebinds of the same selected item from firing
 * onSelected again.
 */
package com.melvitia.smartyc.zw.main.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.main.bean.Government
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import me.drakeet.multitype.ItemViewBinder

class AllGovernmentItemBinder(val onSelected: (t: Government) -> Unit) : ItemViewBinder<Government, ViewHolder>() {


    /**
     * No-op by default; callers replace it to receive (governmentId as string or null, adapter
     * position) on each accepted tap.
     */
    var itemClick: (String?, Int) -> Unit = { _, _ -> }

    /**
     * Last item passed to onSelected, compared with != (equals) to suppress duplicate
     * notifications.
     */
    private var notifiedItem: Government? = null

    var selectorPosition: Int = 0
        set(value) {
            field = value
            // Any assignment, even of the same value, rebinds every row so the highlight follows
            // the new position.
            adapter.notifyDataSetChanged()
        }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.layout_government_item, parent, false)
        return ViewHolder(root)
    }
    override fun onBindViewHolder(holder: ViewHolder, item: Government) {
        holder.itemView.apply {
            // Example: selectorPosition 0 at start, so the first bind of row 0 highlights it and
            // calls onSelected(item0); binding rows 1, 2 and so on takes the else branch.
            if (selectorPosition == getPosition(holder)) {
                findViewById<LinearLayout>(R.id.ll_title).setBackgroundResource(R.drawable.zhengwu_dating_chuangkou_bg2)
                findViewById<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#ffffff"))
                // Selection is announced from binding rather than from the tap, so the initial
                // position 0 is reported without any tap.
                if (notifiedItem != item) {
                    notifiedItem = item
                    onSelected.invoke(item)
                }
            } else {
                findViewById<LinearLayout>(R.id.ll_title).setBackgroundResource(R.drawable.zhengwu_dating_chuangkou_bg1)
                findViewById<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#000000"))
            }
            findViewById<TextView>(R.id.tv_title).text =
                item.governmentName

            RxView.clicks(this)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A null governmentId is passed on as null rather than as a string.
                    itemClick.invoke(item.governmentId?.toString(), holder.adapterPosition)
                    // Example: tapping row 2 sets selectorPosition to 2, and the rebind then
                    // highlights row 2 and calls onSelected(item2) once.
                    selectorPosition = getPosition(holder)
                    adapter.notifyDataSetChanged()
                }

        }

    }

}
