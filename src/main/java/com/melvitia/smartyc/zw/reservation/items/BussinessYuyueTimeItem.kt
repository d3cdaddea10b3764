/*
 * Shows one booking time slot per row in one of three styles: selected, bookable or not bookable.
 * The selection lives in currentPosition, which all rows share. Tapping a bookable slot reports
 * its position, stores it and rebinds the whole list, so only that row shows the selected style.
 * Slots that cannot be booked get no click handling.
 */
package com.melvitia.smartyc.zw.reservation.items

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.reservation.data.YuyueBussinessTimeResult

import kotlinx.android.synthetic.main.item_business_yuyuetime.view.*
import me.drakeet.multitype.ItemViewBinder

class BussinessYuyueTimeItem (var context: Context) : ItemViewBinder<YuyueBussinessTimeResult, ViewHolder>() {
    var itemClick: ((Int) -> Unit)? = null
    /**
     * -1 matches no row, so no slot is selected until the first tap.
     */
    var currentPosition = -1
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_business_yuyuetime, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: YuyueBussinessTimeResult) {
        holder.itemView.apply {
            // valid is nullable, and the !! makes a slot whose valid is null throw
            // NullPointerException during binding.
            if(item.valid!!){
                if (currentPosition == holder.adapterPosition) {
                    ll_time.setBackgroundResource(R.drawable.shape_yuyuepaidui_3)
                    tv_time.setTextColor(Color.parseColor("#FFFFFF"))
                    tv_can_yuyue.setTextColor(Color.parseColor("#FFFFFF"))
                    tv_can_yuyue.text="预约"
                } else {
                    ll_time.setBackgroundResource(R.drawable.shape_yuyuepaidui_2)
                    tv_time.setTextColor(Color.parseColor("#4672F6"))
                    tv_can_yuyue.setTextColor(Color.parseColor("#4672F6"))
                    tv_can_yuyue.text="可预约"
                }
                holder.itemView.setOnClickListener {
                    itemClick?.invoke(holder.adapterPosition)
                    // Stored after the callback, so the callback still sees the previous selection
                    // in currentPosition.
                    currentPosition = holder.adapterPosition
                    adapter.notifyDataSetChanged()
                }
            }else{
                ll_time.setBackgroundResource(R.drawable.shape_yuyuepaidui_1)
                tv_time.setTextColor(Color.parseColor("#999999"))
                tv_can_yuyue.setTextColor(Color.parseColor("#999999"))
                tv_can_yuyue.text="不可预约"
                // A recycled view may still carry the listener of a bookable slot
                holder.itemView.setOnClickListener(null)
            }
            // Set in every style, joining startTime and endTime with a hyphen.
            tv_time.text=item.startTime+"-"+item.endTime
        }
    }
}
