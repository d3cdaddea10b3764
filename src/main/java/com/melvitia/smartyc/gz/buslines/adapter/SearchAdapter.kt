/*
 * Shows StationLine search hits as rows prefixed as station or line, and opens the matching screen
 * on tap. A tap calls itemClick, then starts SearchBusResultActivity with the name and the stored
 * lat/lng for station rows, or BusLineDetailsActivity with the name and lineNo otherwise. Rows
 * with isRecord show a delete icon that calls deleteDataItem, then drops the row and redraws the
 * list.
 */
package com.melvitia.smartyc.gz.buslines.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.corelib.sql.StationLine
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.buslines.BusLineDetailsActivity
import com.melvitia.smartyc.gz.buslines.SearchBusResultActivity

class SearchAdapter(var context: Context, var list: MutableList<StationLine>) :
    RecyclerView.Adapter<ViewHolder>() {
    var itemClick: (StationLine) -> Unit = {}
    /**
     * Called with the row's item before it is removed from list, so the owner can delete its
     * stored copy too.
     */
    var deleteDataItem: (StationLine) -> Unit = {}
    /**
     * Coordinates sent with station searches; they stay "0.0" until setLat_Lng replaces them.
     */
    var lat: String? = "0.0"
    var lng: String? = "0.0"
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(
            context
        ).inflate(R.layout.item_search_result, parent, false)
    )

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.run {
            // Only the exact type "站点" counts as a station; any other value, null included, is
            // shown and opened as a line.
            val stationType = if (list[position].type == "站点") "站点:" else "线路:"
            findViewById<TextView>(R.id.tv_name).text = stationType + list[position].name
            findViewById<ImageView>(R.id.tv_x).setOnClickListener {
                deleteDataItem.invoke(list[position])
                // Removes from the same MutableList the caller handed in, so the caller's list
                // shrinks as well.
                list.removeAt(position)
                notifyDataSetChanged()
            }
            // Only stored history entries can be deleted; other rows hide the icon with gone,
            // freeing its space.
            if(list[position].isRecord){
                findViewById<ImageView>(R.id.tv_x).visible()
            }else{
                findViewById<ImageView>(R.id.tv_x).gone()
            }
        }
        holder.itemView.setOnClickListener {
            itemClick.invoke(list[position])
            val itemContext = holder.itemView.context
            if (list[position].type == "站点") {
                val bundle = bundleOf(
                    SearchBusResultActivity.STATION_NAME to list[position].name,
                    SearchBusResultActivity.STATION_LNG to lng,
                    SearchBusResultActivity.STATION_LAT to lat)
                val intent = Intent(itemContext, SearchBusResultActivity::class.java)
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                itemContext.startActivity(intent)
            } else {
                val bundle = bundleOf(
                    BusLineDetailsActivity.LINE_NAME to list[position].name,
                    BusLineDetailsActivity.LINE_NO to list[position].lineNo
                )
                val intent = Intent(itemContext, BusLineDetailsActivity::class.java)
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                itemContext.startActivity(intent)
            }
        }
    }

    /**
     * Keeps the given list reference rather than a copy, then rebinds every row.
     */
    fun update(list0: MutableList<StationLine>) {
        this.list = list0
        notifyDataSetChanged()
    }
    fun setLat_Lng(lat0:String, lng0:String) {
        this.lat = lat0
        this.lng = lng0
    }
}
