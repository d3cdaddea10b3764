/*
 * Binds a CarNumList row showing its car number, a month-card label and a single-selection mark.
 * The selected row is tracked by adapter position in currentIndex, and each bind copies that into
 * the item's isCheck. Tapping a row stores its position, passes the item to itemClick and redraws
 * every row, so only that one shows as selected.
 */
package com.melvitia.smartyc.gz.parking.item

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.widget.BaseItemBinder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.parking.data.CarNumList

class CarListDeleteItem :
    BaseItemBinder<CarNumList>() {
    var itemClick:((CarNumList) -> Unit)? = null


    /**
     * -1 matches no adapter position, so no row is selected at first. Nothing here resets it when
     * the list data changes.
     */
    var currentIndex = -1


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
       val root = inflater.inflate(R.layout.item_delete_car,parent,false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CarNumList) {
        item.apply {
            // 车牌号
            holder.itemView.findViewById<TextView>(R.id.tv_carnum).apply {
                text = carNum
            }
            // This is recomputed on every bind, so any isCheck value set elsewhere is overwritten.
            // Because it was just assigned, the isCheck!! below cannot throw.
            isCheck = currentIndex == holder.adapterPosition
            if(isCheck!!){
                holder.itemView.findViewById<ImageView>(R.id.iv_chose).setImageResource(
                    R.drawable.gongye_xuanze
                )
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_chose).setImageResource(
                    R.drawable.gongye_quxiao
                )
            }
            // 判断是否是月卡
            if(monthCard == true){
                holder.itemView.findViewById<TextView>(R.id.tv_month_card).visible()

            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_month_card).gone()
            }

            holder.itemView.findViewById<ConstraintLayout>(R.id.content_layout).setOnClickListener {
                currentIndex = holder.adapterPosition
                itemClick?.invoke(this)
                // A full refresh is needed because the previously selected row must also be
                // rebound to drop its mark.
                adapter.notifyDataSetChanged()
            }

        }
    }
}
