/*
 * Shows only the lineName of each BusLineList as a plain text row, with no click handling.
 * NearthesiteAdapter creates one as each station row's horizontal child list and refreshes it
 * through update, which keeps the new list reference and redraws every row.
 */
package com.melvitia.smartyc.gz.buslines.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.buslines.data.BusLineList
import kotlinx.android.synthetic.main.item_line_name.view.*

class LinesAdapter(var context:Context,var list: List<BusLineList>): RecyclerView.Adapter<MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_line_name, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val view = holder.itemView
        view.tv_line_name.text = list[position].lineName
    }

    @SuppressLint("NotifyDataSetChanged")
    fun update(list0: List<BusLineList>){
        this.list = list0
        notifyDataSetChanged()
    }
}
