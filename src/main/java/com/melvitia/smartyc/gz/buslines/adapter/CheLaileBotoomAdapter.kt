/*
 * Binds StationList0 stops into rows, and the final stop gets no row of its own. The
 * second-to-last row draws the final stop in an extra slot (rl_station2). The first row shows the
 * start icon, and stops after it show their label number. A stop whose isLocation is true is drawn
 * blue and bold, and any other stop is drawn grey. Taps on a stop's name or row pass that
 * StationList0 to itemClick. update swaps the list and rebinds every row.
 */
package com.melvitia.smartyc.gz.buslines.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.buslines.data.StationList0

class CheLaileBotoomAdapter(var context: Context, var list: List<StationList0>) :
    RecyclerView.Adapter<ChelaileViewHolder>() {
    var itemClick: (StationList0) -> Unit = {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChelaileViewHolder {
        return ChelaileViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_chelaile_bottom, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // Example: 5 stops give 4 rows (positions 0 to 3), and stop 4 is drawn inside row 3.
        return list.size -1
    }

    override fun onBindViewHolder(holder: ChelaileViewHolder, position: Int) {
        var itemView = holder.itemView
        // Rows are recycled, so every visibility is set in both branches. Setting only one branch
        // would carry over state from an earlier binding.
        if (position==0){
            itemView.findViewById<ImageView>(R.id.iv_start_bottom).visible()
        }else{
            itemView.findViewById<ImageView>(R.id.iv_start_bottom).gone()
        }
        // With 5 stops, this is position 3, and it shows stop index 4 beside its own stop.
        if (position==list.size-2){
            //正在选择的是终点
            itemView.findViewById<RelativeLayout>(R.id.rl_station2).visible()
            itemView.findViewById<TextView>(R.id.tv_name2).text =
                list[list.size - 1].stationName
            itemView.findViewById<TextView>(R.id.tv_name2).setOnClickListener {
                itemClick.invoke(list[list.size - 1])
            }
            // isLocation must be non-null on the final stop, or the !! throws.
            if (list[list.size - 1].isLocation!!) {
                itemView.findViewById<TextView>(R.id.tv_name2).setTextColor(Color.parseColor("#4672F6"))
                itemView.findViewById<TextView>(R.id.tv_name2).paint.isFakeBoldText = true
            } else {
                itemView.findViewById<TextView>(R.id.tv_name2).setTextColor(Color.parseColor("#999999"))
                itemView.findViewById<TextView>(R.id.tv_name2).paint.isFakeBoldText = false
            }
        }else{
            //正在选择的是途经点
            itemView.findViewById<RelativeLayout>(R.id.rl_station2).gone()
        }
        if (position == list.size - 1) {
            itemView.findViewById<RelativeLayout>(R.id.rl_nn).gone()
        } else {
            itemView.findViewById<RelativeLayout>(R.id.rl_nn).visible()
        }
        if (position == 0 || position == list.size - 1) {
            itemView.findViewById<TextView>(R.id.tv_number_bottom).gone()
        } else {
            itemView.findViewById<TextView>(R.id.tv_number_bottom).visible()
        }

        // Each row's primary slot always shows its own stop, list[position].
        itemView.findViewById<TextView>(R.id.tv_name1).text =
            list[position].stationName
        itemView.findViewById<TextView>(R.id.tv_name1).setOnClickListener {
            itemClick.invoke(list[position])
        }
        itemView.findViewById<RelativeLayout>(R.id.rl_nor).setOnClickListener {
            itemClick.invoke(list[position])
        }
        // labelNo must be non-null. It passes through toInt() before being shown as text.
        itemView.findViewById<TextView>(R.id.tv_number_bottom).text =
            list[position].labelNo!!.toInt().toString()

        // The same colour and bold rule as the final-stop slot, applied to the row's own stop.
        // isLocation must be non-null here as well.
        if (list[position].isLocation!!) {
            itemView.findViewById<TextView>(R.id.tv_number_bottom).setTextColor(Color.parseColor("#4672F6"))
            itemView.findViewById<TextView>(R.id.tv_name1).setTextColor(Color.parseColor("#4672F6"))
            itemView.findViewById<TextView>(R.id.tv_number_bottom).paint.isFakeBoldText = true
            itemView.findViewById<TextView>(R.id.tv_name1).paint.isFakeBoldText = true
        } else {
            itemView.findViewById<TextView>(R.id.tv_name1).setTextColor(Color.parseColor("#999999"))
            itemView.findViewById<TextView>(R.id.tv_number_bottom).setTextColor(Color.parseColor("#999999"))
            itemView.findViewById<TextView>(R.id.tv_number_bottom).paint.isFakeBoldText = false
            itemView.findViewById<TextView>(R.id.tv_name1).paint.isFakeBoldText = false
        }
    }

    /**
     * Only the reference is replaced. notifyDataSetChanged then rebinds every row, which also
     * recomputes the last-row slot for the new size.
     */
    fun update(list0: List<StationList0>) {
        list = list0;
        notifyDataSetChanged();
    }
}
