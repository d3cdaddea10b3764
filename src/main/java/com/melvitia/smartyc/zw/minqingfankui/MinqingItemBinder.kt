/*
 * Binds MinqingfankuiResult items to rows of a multitype list, filling in the title, status badge,
 * time, content and address, and showing a check icon when selection mode is on. Tapping a row
 * flips the item's isChose flag, passes the item to itemClick, then refreshes the whole adapter so
 * every row redraws.
 */
package com.melvitia.smartyc.zw.minqingfankui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.zw.R
import me.drakeet.multitype.ItemViewBinder

class MinqingItemBinder: ItemViewBinder<MinqingfankuiResult, ViewHolder>() {

    /**
     * Set by the owner to react to taps; it does nothing by default and receives the item after
     * its flag has been flipped.
     */
    var itemClick:(MinqingfankuiResult)->Unit={}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
       var view = inflater.inflate(R.layout.layout_minqing_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MinqingfankuiResult) {
        holder.itemView.run {
          findViewById<TextView>(R.id.tv_title).text="${item.domain}/${item.type}"
            // Status 1 shows tv_chulizhong; any other value, null included, shows tv_done instead.
            if (item.status==1){
                findViewById<TextView>(R.id.tv_chulizhong).visible()
                findViewById<TextView>(R.id.tv_done).gone()
            }else{
                findViewById<TextView>(R.id.tv_chulizhong).gone()
                findViewById<TextView>(R.id.tv_done).visible()
            }
            // A null isShowChose hides the check icon, the same as false.
            if (item.isShowChose==true){
                findViewById<ImageView>(R.id.iv_check).visible()
            }else{
                findViewById<ImageView>(R.id.iv_check).gone()
            }

            if (item.isChose==true){
                findViewById<ImageView>(R.id.iv_check).setImageResource(R.drawable.gongye_xuanze)
            }else{
                findViewById<ImageView>(R.id.iv_check).setImageResource(R.drawable.gongye_quxiao)
            }

            findViewById<TextView>(R.id.tv_time).text=item.createdTime?.toTimeString()
            findViewById<TextView>(R.id.tv_content).text=item.content
            findViewById<TextView>(R.id.tv_address).text="${item.cityName}/${item.countyName}/${item.townName}"
            setOnClickListener {
                // Comparing with false turns false into true, and turns both true and null into
                // false.
                item.isChose=item.isChose==false
                itemClick(item)
                // Redraws every row, not just this one, so each check icon picks up its current
                // flag.
                this@MinqingItemBinder.adapter.notifyDataSetChanged()
            }
        }
    }
}
