/*
 * Binds each MmonthCardRecord to a purchase-record row showing the car number, dateStr, months,
 * totalAmount as a price, and a validity period built from startTime and endTime. cardState picks
 * the date colour, the iv_yueka badge and the backgrounds, and isFirstNoShengxiao shows or hides
 * the ll_fenge divider. Tapping a row opens OrderDetailsActivity with the record's tradeId under
 * "order_num_key".
 */
package com.melvitia.smartyc.gz.parking.item

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.corelib.widget.BaseItemBinder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.parking.data.MmonthCardRecord
import com.melvitia.smartyc.gz.personal.activity.OrderDetailsActivity

/**
 * 月卡购买记录
 *
 */
class MonthlyRecordItemBinder : BaseItemBinder<MmonthCardRecord>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_monthlyrecord, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MmonthCardRecord) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tv_car_no).text = item.carNum
        itemView.findViewById<TextView>(R.id.tv_pay_time).text = item.dateStr
        itemView.findViewById<TextView>(R.id.tv_month_num).text = item.months
        itemView.findViewById<TextView>(R.id.tv_money).text =
            item.totalAmount.toString().toPrice()

        // A null startTime or endTime makes the !! throw; the exception is printed and
        // tv_date is cleared.
        try{
            // When both times contain a space, only the text before the first space is kept and
            // its hyphens become dots, so 'A-B-C x' and 'D-E-F y' give 'A.B.C-D.E.F'; the hyphen
            // left between the two parts is the range separator.
            if (item.startTime!!.contains(" ") && item.endTime!!.contains(" ")){
                val list1 = item.startTime?.split(" ")
                val list2 = item.endTime?.split(" ")
                itemView.findViewById<TextView>(R.id.tv_date).text =
                    "${list1!![0].replace("-", ".")}-${list2!![0].replace("-", ".")}"
            }else{
                // If either time lacks a space, the whole strings are used, with their hyphens
                // likewise turned into dots.
                itemView.findViewById<TextView>(R.id.tv_date).text =
                    "${item.startTime?.replace("-", ".")}-${item.endTime?.replace("-", ".")}"
            }
        }catch (e : Exception){
            e.printStackTrace()
            itemView.findViewById<TextView>(R.id.tv_date).text = ""
        }
        // State 2 is the only one that shows iv_yueka, with dark text on white. Only states 1, 2
        // and 3 restyle the row, so any other value changes none of these four views.
        if(item.cardState == 2){
            itemView.findViewById<ImageView>(R.id.iv_yueka).visible()
            itemView.findViewById<TextView>(R.id.tv_date).setTextColor(Color.parseColor("#333333"))
            itemView.findViewById<RelativeLayout>(R.id.rl_bottom).setBackgroundColor(Color.parseColor("#ffffff"))
            itemView.findViewById<LinearLayout>(R.id.ll_back).setBackgroundResource(R.drawable.white_top_corners_bg)
        }
        if (item.cardState == 1) { //未生效
            itemView.findViewById<ImageView>(R.id.iv_yueka).gone()
            itemView.findViewById<TextView>(R.id.tv_date).setTextColor(Color.parseColor("#FFA149"))
            itemView.findViewById<RelativeLayout>(R.id.rl_bottom).setBackgroundColor(Color.parseColor("#ffffff"))
            itemView.findViewById<LinearLayout>(R.id.ll_back).setBackgroundResource(R.drawable.white_top_corners_bg)
        }
        // Expired rows switch to grey text and grey backgrounds instead of white.
        if(item.cardState == 3){ //已过期
            itemView.findViewById<ImageView>(R.id.iv_yueka).gone()
            itemView.findViewById<TextView>(R.id.tv_date).setTextColor(Color.parseColor("#AAAAAA"))
            itemView.findViewById<RelativeLayout>(R.id.rl_bottom).setBackgroundColor(Color.parseColor("#EEEEEE"))
            itemView.findViewById<LinearLayout>(R.id.ll_back).setBackgroundResource(R.drawable.gray_top_corners_bg)
        }
        // A null flag leaves the visibility of ll_fenge untouched; true shows the divider and
        // false hides it.
        if (item.isFirstNoShengxiao != null) {
            if (item.isFirstNoShengxiao!!) {
                itemView.findViewById<LinearLayout>(R.id.ll_fenge).visible()
            }else{
                itemView.findViewById<LinearLayout>(R.id.ll_fenge).gone()
            }
        }
        itemView.setOnClickListener {
            val context = itemView.context
            val bundle = bundleOf(Pair("order_num_key", item.tradeId))
            val intent = Intent(context, OrderDetailsActivity::class.java)
            // Extras are added only when bundleOf gives a non-null Bundle; otherwise the activity
            // starts without the order number.
            bundle?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }
    }
}
