/*
 * Shows Government rows as a single-choice list. The row at selectorPosition gets the highlighted
 * background and white text, and the first time an item is bound as selected it is passed to
 * onSelected. A click reports the name and position to itemClick and then moves the selection,
 * which rebinds the rows.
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

class GovernmentItemBinder constructor(val onSelected: (Government) -> Unit) : ItemViewBinder<Government, ViewHolder>() {

    /**
     * Starts at 0, so the first row is selected and handed to onSelected when it is first bound.
     */
    var selectorPosition = 0
    set(value) {
        field = value
        adapter.notifyDataSetChanged()
    }

    var itemClick: (currentItem: String?, position: Int) -> Unit = { _, _ -> }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_government_item,
                parent,
                false
            )
        )
    }

    /**
     * Holds the item last passed to onSelected. The != check uses equals, so rebinding the same
     * selected row does not fire onSelected again.
     */
    private var notifiedItem: Government? = null

    override fun onBindViewHolder(holder: ViewHolder, item: Government) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.tv_title).text = item.governmentName
            if (selectorPosition == getPosition(holder)) {
                findViewById<LinearLayout>(R.id.ll_title)
                    .setBackgroundResource(R.drawable.zhengwu_dating_chuangkou_bg2)
                findViewById<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#ffffff"))
                if (notifiedItem != item) {
                    notifiedItem = item
                    onSelected(item)
                }
            } else {
                findViewById<LinearLayout>(R.id.ll_title)
                    .setBackgroundResource(R.drawable.zhengwu_dating_chuangkou_bg1)
                findViewById<TextView>(R.id.tv_title).setTextColor(Color.parseColor("#000000"))
            }

            RxView.clicks(holder.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // itemClick runs before the selection moves. For example, clicking row 2 while
                    // row 0 is selected calls itemClick(name, 2) and sets selectorPosition to 2;
                    // the rebind then highlights row 2 and calls onSelected with its item.
                    itemClick(item.governmentName, holder.adapterPosition)
                    selectorPosition = getPosition(holder)
                    adapter.notifyDataSetChanged()
                }
        }

    }

}
