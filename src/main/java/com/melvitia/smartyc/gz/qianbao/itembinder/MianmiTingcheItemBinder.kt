/*
 * Binds CarNumList rows as a single-choice list of plate numbers, where the row at currentPosition
 * shows rl_chose and every other row shows rl_nor. A click stores the row position, redraws all
 * rows and then calls itemClick. Callers can use update to force the same redraw after they change
 * currentPosition themselves.
 */
package com.melvitia.smartyc.gz.qianbao.itembinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lijieandroid.corelib.os.invisible
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.widget.BaseItemBinder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.parking.data.CarNumList
import kotlinx.android.synthetic.main.item_mianmi_tingche.view.*

class MianmiTingcheItemBinder : BaseItemBinder<CarNumList>() {

  var itemClick: (CarNumList) -> Unit = {}
  var currentPosition = -1

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    return ViewHolder(inflater.inflate(R.layout.item_mianmi_tingche, parent, false))
  }

  override fun onBindViewHolder(holder: ViewHolder, item: CarNumList) {
    holder.itemView.run {
      if (holder.adapterPosition == currentPosition) {
        rl_chose.visible()
        rl_nor.invisible()
      } else {
        rl_chose.invisible()
        rl_nor.visible()
      }

      tv_car_num.text = item.carNum

      setOnClickListener {
        // Set before the redraw so that rebinding already sees the new choice. For example,
        // clicking row 2 while row 0 is chosen swaps the visibility of both rows.
        currentPosition = holder.adapterPosition
        adapter.notifyDataSetChanged()
        itemClick(item)
      }
    }

  }

  fun update() {
    adapter.notifyDataSetChanged()
  }
}
