/*
 * Binds ToPayCostData rows for a multi-select fee list using the item_car_pay_list2 layout. The
 * row shows the car, park, times and fee, with a selected or unselected icon taken from
 * item.isChose. Tapping a row flips isChose on the data object itself, tells itemClick, and then
 * asks the adapter to redraw every row so the icon matches.
 */
package com.melvitia.smartyc.gz.parking.item

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.parking.data.ToPayCostData

import me.drakeet.multitype.ItemViewBinder

class CarPayListItem2 (var context: Context): ItemViewBinder<ToPayCostData,ViewHolder>() {
    /**
     * Defaults to a no-op, so taps work even before a handler is assigned. It receives the item
     * after isChose has already been flipped.
     */
    var itemClick: (ToPayCostData)->Unit= {}
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view=inflater.inflate(R.layout.item_car_pay_list2,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ToPayCostData) {
        val view=holder.itemView
        //基础信息初始化
        view.findViewById<TextView>(R.id.tv_car_no).text=item.carNum
        view.findViewById<TextView>(R.id.tv_time).text=item.parkTime
        view.findViewById<TextView>(R.id.tv_park).text=item.parkName
        view.findViewById<TextView>(R.id.tv_ruku_time).text=item.inParkTime
        view.findViewById<TextView>(R.id.tv_tingche_money).text=item.money.toString().toPrice()

        //选中效果设置
        if (item.isChose){
            // Selection state is stored only in the item's isChose field, not in the view, so
            // every rebind redraws the icon from the data.
            view.findViewById<ImageView>(R.id.iv_chose).setImageResource(R.drawable.gongye_xuanze)
        }else{
            view.findViewById<ImageView>(R.id.iv_chose).setImageResource(R.drawable.gongye_quxiao)
        }

        view.setOnClickListener {
            // Flip first, then notify, so the callback sees the new state. notifyDataSetChanged()
            // rebinds every row rather than just this one.
            item.isChose=!item.isChose
            itemClick.invoke(item)
            adapter.notifyDataSetChanged()
        }
    }
}
