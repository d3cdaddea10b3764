/*
 * Binds OpenMianmiListResult rows as a single-choice list in which each row shows its num, and the
 * row whose adapter position equals currentPosition shows rl_chose instead of rl_nor. A click
 * stores that row's position, redraws the whole list so the earlier choice is cleared, and then
 * passes the item to itemClick.
 */
package com.melvitia.smartyc.gz.qianbao.itembinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lijieandroid.corelib.os.invisible
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.widget.BaseItemBinder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.qianbao.data.OpenMianmiListResult
import kotlinx.android.synthetic.main.item_mianmi_tingche.view.*

class CloseMianmitemBinder : BaseItemBinder<OpenMianmiListResult>() {

  var itemClick: (OpenMianmiListResult) -> Unit = {}
  // Starts at -1 so that no row is chosen until one is clicked.
  var currentPosition = -1

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    return ViewHolder(inflater.inflate(R.layout.item_mianmi_tingche, parent, false))
  }

  override fun onBindViewHolder(holder: ViewHolder, item: OpenMianmiListResult) {
    holder.itemView.run {
      if (holder.adapterPosition == currentPosition) {
        rl_chose.visible()
        rl_nor.invisible()
      } else {
        rl_chose.invisible()
        rl_nor.visible()
      }

      tv_car_num.text = item.num

      setOnClickListener {
        currentPosition = holder.adapterPosition
        adapter.notifyDataSetChanged()
        itemClick(item)
      }
    }
  }
}
