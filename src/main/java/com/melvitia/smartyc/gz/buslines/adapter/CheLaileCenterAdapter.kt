/*
 * Inflates item_chelaile_center rows, one for each stop except the last (size-1). Binding sets
 * nothing per position, so every row keeps its layout's default content.
 */
package com.melvitia.smartyc.gz.buslines.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.buslines.data.StationList0

class CheLaileCenterAdapter(var context: Context, var list: List<StationList0>) :
    RecyclerView.Adapter<ChelaileViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChelaileViewHolder {
        return ChelaileViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_chelaile_center, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size-1
    }

    override fun onBindViewHolder(holder: ChelaileViewHolder, position: Int) {
        val itemView = holder.itemView

    }
    /**
     * This replaces the list and redraws everything. The only visible effect is a change in row
     * count.
     */
    fun update(list0: List<StationList0>) {
        list = list0;
        notifyDataSetChanged();

    }
}
