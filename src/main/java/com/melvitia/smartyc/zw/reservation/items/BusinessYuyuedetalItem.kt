/*
 * A plain RecyclerView adapter over one group's fixed list of entries, used as the nested grid
 * inside BusinessYuyueItem.
 */
package com.melvitia.smartyc.zw.reservation.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.reservation.data.BusinessYuyueDetal

import kotlinx.android.synthetic.main.item_yuyuebusiness_detal.view.*

class BusinessYuyuedetalItem(var context: Context,var list: List<BusinessYuyueDetal>,var adapterPosition: Int) : RecyclerView.Adapter<ViewHolder>() {
    var itemClick: ((Int, Int) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_yuyuebusiness_detal, parent, false)
      return ViewHolder(itemView)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            val data:BusinessYuyueDetal= list[position]
            val busiName = data.busiName
            // A row whose busiName is null gets neither text nor a click listener.
            if (busiName != null) {
                itemView.business_name_tv.text=busiName
                itemView.business_name_tv.setOnClickListener {
                    // The qualified this is needed here. Inside holder.apply, a bare
                    // adapterPosition would resolve to the ViewHolder's own position instead of
                    // the group index passed to the constructor.
                    itemClick?.invoke(this@BusinessYuyuedetalItem.adapterPosition,position)
                }
            }

        }
    }
}
