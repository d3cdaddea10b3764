/*
 * Binds bus line summaries into a RecyclerView and picks one of two layouts per row from the
 * line's showState. A row whose showState is "已收班" gets the gray layout and cannot be clicked. Any
 * other row gets the white layout, with showState as its time text, and a click opens
 * BusLineDetailsActivity with the line's name and number.
 */
package com.melvitia.smartyc.gz.buslines.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.buslines.BusLineDetailsActivity
import com.melvitia.smartyc.gz.buslines.data.LineInfo
import kotlinx.android.synthetic.main.item_line_list.view.*

class LineListAdapter(var context: Context, var list: List<LineInfo>): RecyclerView.Adapter<LinesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinesViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_line_list, parent, false)
        return LinesViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: LinesViewHolder, position: Int) {
        val view = holder.itemView
        val item = list[position]
        if (item !=null){
            // equals on a nullable String returns false for a null showState, so such a line falls
            // to the white, clickable branch.
            if (item.showState.equals("已收班")){
                view.rl_white.gone()
                view.rl_gray.visible()
                // Rows are recycled, so a holder last bound to an open line may still carry that
                // line's click listener; clearing it keeps a closed row from opening details.
                holder.itemView.setOnClickListener(null)
                view.tv_name2.text = item?.lineName
                view.tv_time2.text = "已收班"
                // A null firstTime or lastTime is interpolated into the text as "null".
                view.tv_start_time2.text = "首班车 ${item?.firstTime}"
                view.tv_end_time2.text = "末班车 ${item?.lastTime}"
                view.tv_start_location2.text = item?.stationFirst
                view.tv_end_location2.text = item?.stationLast
            }else{
                view.rl_white.visible()
                view.rl_gray.gone()
                view.tv_name1.text = item?.lineName
                view.tv_time1.text = item?.showState
                view.tv_start_time1.text = "首班车 ${item?.firstTime}"
                view.tv_end_time1.text = "末班车 ${item?.lastTime}"
                view.tv_start_location1.text = item?.stationFirst
                view.tv_end_location1.text = item?.stationLast
                holder.itemView.setOnClickListener {
                    // Uses the row view's context at click time, not the adapter's context field.
                    val context = view.context
                    val bundle = bundleOf(
                        BusLineDetailsActivity.LINE_NAME to item?.lineName,
                        BusLineDetailsActivity.LINE_NO to item?.lineNo
                    )
                    val intent = Intent(context, BusLineDetailsActivity::class.java)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    context.startActivity(intent)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun update(list0: List<LineInfo>){
        // Keeps the passed list reference, then redraws all rows; lint's warning about this full
        // refresh is suppressed.
        this.list = list0
        notifyDataSetChanged()
    }
}
