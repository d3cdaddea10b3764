/*
 * Binds a car-management row with the car number and, for month-card cars, a badge plus a validity
 * range built from startTime and endTime. Clicks and long clicks pass the item and its position
 * from getPosition to the optional callbacks. Rows without a month card clear the tips text, so a
 * recycled view keeps no stale range.
 */
package com.melvitia.smartyc.gz.parking.item

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lijieandroid.corelib.os.invisible
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.widget.BaseItemBinder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.parking.data.CarNumList

/*车辆管理适配器*/
class CarMangerItemBinder :
    BaseItemBinder<CarNumList>() {

    var itemClick: ((CarNumList, Int) -> Unit)? = null

    var itemLongClick: ((CarNumList, Int) -> Unit)? = null

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return inflater.inflate(R.layout.item_car_list, parent, false).run {
            ViewHolder(this)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CarNumList) {
        item.apply {
            with(holder.itemView) {
                findViewById<TextView>(R.id.tv_car_num).text = carNum

                if (monthCard == true) {
                    // Any failure here clears the range and is printed; the badge is still shown.
                    kotlin.runCatching {
                        // When both values contain a space, only the text before the first space
                        // is kept, so "yyyy-MM-dd HH:mm" is shown as "yyyy.MM.dd". A null value
                        // throws here and ends up in getOrElse.
                        if (startTime!!.contains(" ") && endTime!!.contains(" ")) {
                            val td1 = startTime?.split(" ")
                            val td2 = endTime?.split(" ")
                            findViewById<TextView>(R.id.tv_tips).text =
                                "月卡有效期:${td1!![0].replace("-", ".")}~${td2!![0].replace("-", ".")}"
                        } else {
                            // If either value lacks a space, each whole string is shown with its
                            // dashes turned into dots.
                            findViewById<TextView>(R.id.tv_tips).text =
                                "月卡有效期:${
                                    startTime?.replace("-",".")
                                }" +
                                        "~${
                                            endTime?.replace("-",".")
                                        }"
                        }
                    }.getOrElse {
                        findViewById<TextView>(R.id.tv_tips).text = ""
                        it.printStackTrace()
                    }

                    findViewById<ImageView>(R.id.iv_yueka).visible()
                } else {
                    findViewById<TextView>(R.id.tv_tips).text = ""
                    findViewById<ImageView>(R.id.iv_yueka).invisible()
                }

                setOnClickListener {
                    itemClick?.invoke(item, getPosition(holder))
                }
                setOnLongClickListener {
                    itemLongClick?.invoke(item, getPosition(holder))
                    // Returning true marks the long press as handled, so the plain click listener
                    // does not also fire.
                    true
                }
            }

        }
    }
}
