/*
 * Lists nearby stations, each row showing the station name, a distance formatted by trans, and a
 * horizontal child list of its bus lines. isInitListMap ties getItemCount to initList:
 * getItemCount resets every flag to false, and initList then either reuses the LinesAdapter
 * already on the row's view or builds a new one and sets the flag. Tapping a row opens
 * BusLinesListActivity with the station's name, formatted distance and coordinates as strings,
 * then runs itemClick.
 */
package com.melvitia.smartyc.gz.buslines.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.invisible
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.buslines.BusLinesListActivity
import com.melvitia.smartyc.gz.buslines.data.BusLineList
import com.melvitia.smartyc.gz.buslines.data.StationList
import kotlinx.android.synthetic.main.item_near_the_site.view.*
import java.math.RoundingMode
import java.text.DecimalFormat

class NearthesiteAdapter(var context: Context, var list: List<StationList>): RecyclerView.Adapter<MyViewHolder>() {

    /**
     * Keyed by adapter position; true once initList has attached a child adapter for that position
     * since the last getItemCount call.
     */
    var isInitListMap: MutableMap<Int,  Boolean> = mutableMapOf<Int, Boolean>()

    /**
     * Runs after each row click has started BusLinesListActivity; does nothing by default.
     */
    var itemClick: (() -> Unit) = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_near_the_site, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Every call clears the map and marks positions 0 through list.size, inclusive, as not
     * initialized. After that, the next bind of any row builds a new child adapter.
     */
    override fun getItemCount(): Int {
        isInitListMap.clear()
        for (size in 0..list.size) {
            isInitListMap[size] = false
        }
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val view = holder.itemView
        val item = list[position]
        view.tv_site_name.text = item.stationName
        val withTrans = trans(item.distance)
        // Compared against the exact string trans returns above 100000; the text is still set
        // while the view is hidden.
        if (withTrans =="太远了"){
            view.tv_distance.invisible()
        }else{
            view.tv_distance.visible()
        }
        view.tv_distance.text = withTrans
        // A null busLineList binds an empty child list, so a reused row drops the lines left over
        // from its previous station.
        val linesList = item.busLineList ?: mutableListOf()
        initList(view,position,linesList)
        holder.itemView.setOnClickListener {
            val bundle = bundleOf(
                BusLinesListActivity.STATION_NAME to list[position].stationName,
                BusLinesListActivity.STATION_DISTANCE to trans(list[position].distance),
                BusLinesListActivity.STATION_LAT to list[position].lat.toString(),
                BusLinesListActivity.STATION_LNG to list[position].lng.toString()
            )
            val intent = Intent(context, BusLinesListActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
            itemClick.invoke()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun update(list0: List<StationList>){
        this.list = list0
        notifyDataSetChanged()
    }


    /**
     * Precondition: isInitListMap must hold position, otherwise !! throws. The first bind builds a
     * horizontal child list, and later binds reuse the adapter attached to the row's view.
     */
    fun initList(itemView: View, position: Int, linesList: List<BusLineList>) {
        val currentAdapter = itemView.recycleview_site.adapter as? LinesAdapter
        // The flag alone is not enough, because the row view may be new and carry no LinesAdapter
        // yet; reuse needs both to hold.
        if (isInitListMap[position]!! && currentAdapter != null) {
            currentAdapter.update(linesList)
        } else {
            val manager = LinearLayoutManager(itemView.context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            itemView.recycleview_site.layoutManager = manager
            val linesAdapter = LinesAdapter(itemView.context, linesList)
            itemView.recycleview_site.adapter = linesAdapter
            isInitListMap[position] = true
        }
    }

    /**
     * Formats a distance in meters, and null counts as 0. Above 100000 it returns "太远了". Above
     * 1000 it gives kilometers to one decimal, e.g. 1250.0 becomes 1.25, rounded HALF_UP to
     * "1.3KM". Otherwise it truncates to whole meters, e.g. 999.9 gives "999M" and exactly 1000.0
     * gives "1000M".
     */
    fun trans(number: Double?): String {
        val value = number ?: 0.0
        return when {
            value > 100000.0 -> {
                "太远了"
            }
            value > 1000.0 -> {
                val df = DecimalFormat("0.0")
                df.roundingMode = RoundingMode.HALF_UP
                df.format(value / 1000.0) + "KM"
            }
            else -> {
                value.toInt().toString() + "M"
            }
        }
    }
}
