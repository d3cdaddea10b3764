/*
 * Binds each OpenMianmiListResult to the item_mianmi_jieyue layout and shows only its num, with no
 * click handling or selection state, so these rows are display-only.
 */
package com.melvitia.smartyc.gz.qianbao.itembinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.widget.BaseItemBinder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.qianbao.data.OpenMianmiListResult
import kotlinx.android.synthetic.main.item_mianmi_jieyue.view.*

class MianmiJieyueItemBinder : BaseItemBinder<OpenMianmiListResult>() {

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    return ViewHolder(inflater.inflate(R.layout.item_mianmi_jieyue, parent, false))
  }

  override fun onBindViewHolder(holder: ViewHolder, item: OpenMianmiListResult) {
    holder.itemView.run {
      // Runs on every bind, so a recycled view always shows the current item's number.
      tv_car_num.text = item.num

    }
  }
}
