/*
 * Binds each MonthCard to a selectable row showing its cardName and its preprice formatted by
 * toPrice, with the discount icon always hidden. Selection is one shared currentPosition: the row
 * whose adapter position matches it shows rl_chose, and every other row shows rl_nor. A tap stores
 * that row's position, hands the card to itemClick, then refreshes the whole adapter so the old
 * and new selections both redraw.
 */
package com.melvitia.smartyc.gz.parking.item

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.ext.toPrice
import com.melvitia.smartyc.corelib.widget.BaseItemBinder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.parking.data.MonthCard

/**
 * 选择月卡
 *
 */
class MonthlyCardChoseItemBinder : BaseItemBinder<MonthCard>() {
    /**
     * Defaults to a no-op, so taps still move the selection when no handler is set.
     */
    var itemClick: (MonthCard) -> Unit = {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_monthlycard_chose, parent, false)
        return ViewHolder(view)
    }

    /**
     * Starts at 0, so the first row is drawn as selected before any tap.
     */
    var currentPosition = 0

    override fun onBindViewHolder(holder: ViewHolder, item: MonthCard) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tv_cardname).text = item.cardName
        itemView.findViewById<TextView>(R.id.tv_card_money).text =
            "${item.preprice.toString().toPrice()}"
        itemView.findViewById<ImageView>(R.id.iv_discount).gone()
        if (currentPosition == holder.adapterPosition) {
            itemView.findViewById<RelativeLayout>(R.id.rl_chose).visible()
            itemView.findViewById<RelativeLayout>(R.id.rl_nor).gone()
        } else {
            itemView.findViewById<RelativeLayout>(R.id.rl_chose).gone()
            itemView.findViewById<RelativeLayout>(R.id.rl_nor).visible()
        }
        itemView.setOnClickListener {
            currentPosition = holder.adapterPosition
            itemClick.invoke(item)
            adapter.notifyDataSetChanged()
        }
    }
}
