/*
 * Draws a strip of icon rows, one for each stop except the last. The four icons are hidden first
 * and then re-shown from flags, because rows are recycled. iv_location0 marks a row whose own stop
 * has isLocation true. iv_location marks the last row when the final stop is current. The car
 * icons reflect the next stop's isBigCar and isSmallCar. itemClick receives a row position, but it
 * fires during binding, not on a tap.
 */
package com.melvitia.smartyc.gz.buslines.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.buslines.data.StationList0

class ChelaileTopAdapter(var context: Context, var list: List<StationList0>) :
    RecyclerView.Adapter<ChelaileViewHolder>() {
    var itemClick: (Int) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChelaileViewHolder {
        return ChelaileViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_chelaile_top, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size-1
    }

    override fun onBindViewHolder(holder: ChelaileViewHolder, position: Int) {
        val itemView = holder.itemView
        itemView.findViewById<ImageView>(R.id.iv_location0).gone()
        itemView.findViewById<ImageView>(R.id.iv_location).gone();
        itemView.findViewById<ImageView>(R.id.iv_small_car).gone();
        itemView.findViewById<ImageView>(R.id.iv_big_car).gone();
        // Example: with 5 stops, row 3 also stands for stop 4.
        if (position == list.size - 2) {
            if (list[list.size - 1].isLocation!!) {
                itemView.findViewById<ImageView>(R.id.iv_location).visible();
                // This fires each time the row is bound, so scrolling or update can call it
                // repeatedly for the same position.
                itemClick.invoke(position);
            }
        }
        // If both this check and the final-stop check match on the last row, itemClick fires twice
        // with the same position.
        if (list[position].isLocation!!){
            itemView.findViewById<ImageView>(R.id.iv_location0).visible();
            itemClick.invoke(position);
        }
        // The car icons describe the stop after this row. The last row is excluded, so the final
        // stop's car flags never show.
        if (position < list.size - 2) {
            if (list[position + 1].isBigCar!!) {
                itemView.findViewById<ImageView>(R.id.iv_big_car).visible();

            }
            if (list[position + 1].isSmallCar!!) {
                itemView.findViewById<ImageView>(R.id.iv_small_car).visible();

            }
        }

    }

    /**
     * This rebinds all rows, which re-runs the bind-time itemClick calls.
     */
    fun update(list0: List<StationList0>) {
        list = list0;
        notifyDataSetChanged();
    }
}
