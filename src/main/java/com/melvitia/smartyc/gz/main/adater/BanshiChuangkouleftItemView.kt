/*
 * Binds GovernmentStatisticsInfo items into a list where one row at a time is highlighted. The row
 * whose adapter position equals currentPossition gets the bg2 background with white text. Every
 * other row gets bg1 with black text. A click first calls itemClick with the item's governmentId
 * and position. It then moves the highlight to that position and refreshes the whole adapter, so
 * both the old and new rows rebind with the right colours.
 */
package com.melvitia.smartyc.gz.main.adater

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.widget.BaseItemBinder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.zw.main.bean.GovernmentStatisticsInfo

import kotlinx.android.synthetic.main.item_banshicuangkou_left.view.*

class BanshiChuangkouleftItemView : BaseItemBinder<GovernmentStatisticsInfo>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_banshicuangkou_left, parent, false))
    }

    // Defaults to a no-op, so until a caller assigns it a click only moves the highlight.
    var itemClick: ((String?, Int) -> Unit) = { id, position -> }

    // Starts at 0, so the first row is highlighted before any click.
    var currentPossition = 0

    override fun onBindViewHolder(holder: ViewHolder, item: GovernmentStatisticsInfo) {
        holder.itemView.run {
            setOnClickListener {
                itemClick(item.governmentId, holder.adapterPosition).apply {
                    currentPossition = holder.adapterPosition
                    adapter.notifyDataSetChanged()
                }
            }
            tv_title.text = item.governmentName
            if (currentPossition == holder.adapterPosition) {
                ll_title.setBackgroundResource(R.drawable.zhengwu_dating_chuangkou_bg2)
                tv_title.setTextColor(Color.parseColor("#ffffff"))
            } else {
                ll_title.setBackgroundResource(R.drawable.zhengwu_dating_chuangkou_bg1)
                tv_title.setTextColor(Color.parseColor("#000000"))
            }

        }
    }

}
