/*
 * Binds each Domain to a selectable chip in a multitype list, styled blue with white text when
 * chosen and gray with black text otherwise. Tapping a chip first passes the item to itemClick,
 * then flips its isChose flag and refreshes the whole list.
 */
package com.melvitia.smartyc.zw.minqingfankui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.zw.R

import me.drakeet.multitype.ItemViewBinder

/**
 * 功能：一栏
 */
class DomainItemBinder : ItemViewBinder<Domain, ViewHolder>() {

    var itemClick: (Domain) -> Unit = {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_shaixuan_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Domain) {
        holder.itemView.apply {

            //背景
            if (item.isChose == true) {
                // Only true counts as chosen; both null and false get the gray style.
                findViewById<TextView>(R.id.tv_choice).setBackgroundResource(R.drawable.shape_100blue_corners_4dp)
                findViewById<TextView>(R.id.tv_choice).setTextColor(Color.parseColor("#ffffff"))
            } else {
                findViewById<TextView>(R.id.tv_choice).setBackgroundResource(R.drawable.shape_100gray_corners_4dp)
                findViewById<TextView>(R.id.tv_choice).setTextColor(Color.parseColor("#000000"))
            }

            //中间文字
            findViewById<TextView>(R.id.tv_choice).apply {
                text = item.desc
            }

            //点击事件
            setOnClickListener {
                // itemClick runs before the flip, so the callback sees the item's previous choice
                // state.
                itemClick(item)
                // true becomes false and false becomes true; null becomes true as well, because
                // null == false is false.
                item.isChose = item.isChose == false
                // Refreshing the whole adapter rebinds every row, so each chip's style is redrawn
                // from its item's new flag.
                adapter.notifyDataSetChanged()
            }
        }

    }
}
