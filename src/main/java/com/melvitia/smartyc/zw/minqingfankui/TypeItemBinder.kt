/*
 * Shows each Type as a selectable chip in a MultiType list: chosen items get a blue background
 * with white text, and all others get gray with black. Tapping a row passes the item to itemClick,
 * then flips its isChose flag and redraws the list so the new colors appear.
 */
package com.melvitia.smartyc.zw.minqingfankui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.zw.R

import me.drakeet.multitype.ItemViewBinder

class TypeItemBinder : ItemViewBinder<Type, ViewHolder>(){

    var itemClick : (Type)-> Unit = {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.layout_shaixuan_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Type) {
        val itemView = holder.itemView
        // isChose is compared with true explicitly, so both null and false draw the unchosen
        // style.
        if (item.isChose == true) {
            itemView.findViewById<TextView>(R.id.tv_choice).setBackgroundResource(R.drawable.shape_100blue_corners_4dp)
            itemView.findViewById<TextView>(R.id.tv_choice).setTextColor(Color.parseColor("#ffffff"))
        } else {
            itemView.findViewById<TextView>(R.id.tv_choice).setBackgroundResource(R.drawable.shape_100gray_corners_4dp)
            itemView.findViewById<TextView>(R.id.tv_choice).setTextColor(Color.parseColor("#000000"))
        }
        itemView.findViewById<TextView>(R.id.tv_choice).text = item.desc
        itemView.setOnClickListener {
            // The callback runs before the flag flips, so it sees the item's previous isChose
            // value.
            itemClick(item)
            // only an explicit false becomes chosen; true and unset both become false
            if (item.isChose==false) {
                item.isChose = true
            } else {
                item.isChose = false
            }
            // Rebinds every row, so any other item whose isChose the callback changed is repainted
            // as well.
            adapter.notifyDataSetChanged()
        }
    }
}
