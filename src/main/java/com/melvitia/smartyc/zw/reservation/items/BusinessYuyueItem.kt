/*
 * Shows a business group as its type name above a nested three-column grid of the group's entries.
 * Each bind builds a new GridLayoutManager and BusinessYuyuedetalItem adapter and passes in the
 * row's adapter position and this binder's itemClick. A tap in the grid therefore reports both the
 * group index and the entry index.
 */
package com.melvitia.smartyc.zw.reservation.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.reservation.data.BusinessYuyue

import kotlinx.android.synthetic.main.item_business_yuyue.view.*
import me.drakeet.multitype.ItemViewBinder

class BusinessYuyueItem (var context: Context) : ItemViewBinder<BusinessYuyue, ViewHolder>() {
    var itemClick: ((Int, Int) -> Unit)? = null
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_business_yuyue, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BusinessYuyue) {
        holder.itemView.apply {
            tv_business_name.text = item.typeName
            val list = item.list
            if (list != null) {
                val mLayoutManager: GridLayoutManager = GridLayoutManager(holder.itemView.context, 3)
                val adapter = BusinessYuyuedetalItem(holder.itemView.context, list,holder.adapterPosition)
                // The reference is copied at bind time, so setting itemClick after rows are bound
                // does not reach their grids.
                adapter.itemClick = itemClick//代理
                recycleview.layoutManager = mLayoutManager
                recycleview.adapter = adapter
            } else {
                // Clearing the adapter stops a recycled row from showing another group's entries.
                recycleview.adapter = null
            }

        }
    }
}
