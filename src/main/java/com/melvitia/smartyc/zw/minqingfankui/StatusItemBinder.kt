/*
 * Binds Status items into layout_shaixuan_item views. A chosen item is drawn with a blue
 * background and white text, and the others with gray and black. A click calls itemClick, flips
 * the item's isChose flag and redraws the whole adapter, so the colors follow the new state.
 */
package com.melvitia.smartyc.zw.minqingfankui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.zw.R
import me.drakeet.multitype.ItemViewBinder

class StatusItemBinder : ItemViewBinder<Status, ViewHolder>() {
    /**
     * Defaults to doing nothing. It receives the item before its flag is flipped, so it sees the
     * old selection state.
     */
    var itemClick:(Status)-> Unit = {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_shaixuan_item,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Status) {
        val view = holder.itemView
        if(item.isChose==true){
            view.findViewById<TextView>(R.id.tv_choice).setBackgroundResource(R.drawable.shape_100blue_corners_4dp)
            view.findViewById<TextView>(R.id.tv_choice).setTextColor(Color.parseColor("#ffffff"))
        }else{
            view.findViewById<TextView>(R.id.tv_choice).setBackgroundResource(R.drawable.shape_100gray_corners_4dp)
            view.findViewById<TextView>(R.id.tv_choice).setTextColor(Color.parseColor("#000000"))
        }

        view.findViewById<TextView>(R.id.tv_choice).text = item.desc
        view.setOnClickListener {
            itemClick(item)
            // The flag turns true only from false. Both true and null become false, so a null flag
            // stays unselected.
            item.isChose = item.isChose == false
            // The whole list is redrawn, which rebinds every view and reattaches its click
            // listener.
            adapter.notifyDataSetChanged()
        }
    }

}
