/*
 * Shows each yyyyMMdd date string as month, day and weekday, and highlights one selected row. The
 * selection is the shared currentPosition field. Each bind compares the row's adapter position
 * with it. A click calls itemClick, updates the field and rebinds the whole list through
 * notifyDataSetChanged, which clears the old highlight.
 */
package com.melvitia.smartyc.zw.reservation.items

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import com.melvitia.smartyc.zw.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.item_business_yuyuedate.view.*
import me.drakeet.multitype.ItemViewBinder

class BusinessYuyueDateItem (var context: Context) : ItemViewBinder<String, ViewHolder>() {
    var itemClick: ((Int) -> Unit)? = null
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_business_yuyuedate, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.itemView.apply {
        val times = friendlytime(item)
        this.tv_date.text = times
            // Only the row equal to currentPosition gets the circle background and white text.
            // Every other row must reset both, because recycled views keep their last style.
            if (holder.adapterPosition == currentPosition) {
                this.tv_date.setBackgroundResource(R.drawable.cicle_text)
                this.tv_date.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                this.tv_date.background = null
                this.tv_date.setTextColor(Color.parseColor("#999999"))
            }
            holder.itemView.setOnClickListener {
                itemClick?.invoke(holder.adapterPosition)
                // Stored after the callback, so the callback still reads the previous selection.
                currentPosition = holder.adapterPosition
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Starts at 0, so the first date is highlighted before any click.
     */
    var currentPosition = 0




    // Formats a yyyyMMdd date as "<month>月<day>" followed by the weekday on a new line
    private fun friendlytime(time: String): String {
        val date: Date?
        //转化为时间类型
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
        // parse throws ParseException for a string that is not in yyyyMMdd form, so a bad item
        // fails the bind.
        date = simpleDateFormat.parse(time)

        val instance= Calendar.getInstance()
        instance.time=date
        // Calendar.MONTH counts from zero, hence the +1. DAY_OF_WEEK below runs from 1 for Sunday
        // to 7 for Saturday.
        val month=instance.get(Calendar.MONTH)+1
        val day=instance[Calendar.DATE]
        val monthDay = "$month\u6708$day"
        var weekday=""
        when(instance[Calendar.DAY_OF_WEEK]){
            1->{
                weekday="星期日"
            }
            2->{
                weekday="星期一"
            }
            3->{
                weekday="星期二"
            }
            4->{
                weekday="星期三"
            }
            5->{
                weekday="星期四"
            }
            6->{
                weekday="星期五"
            }
            7->{
                weekday="星期六"
            }
        }
        return "$monthDay\n$weekday"

    }
}
