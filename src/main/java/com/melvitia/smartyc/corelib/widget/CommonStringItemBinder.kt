/*
 * Binds String items to a TextView row for a multitype adapter and reports clicks and long clicks
 * with the item and its adapter position. In checkable mode the row at selectedPosition is colored
 * primary and the others black. A click moves selectedPosition to that row and refreshes the whole
 * adapter so the colors follow.
 */
package com.melvitia.smartyc.corelib.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.number.toColor
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.R

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import me.drakeet.multitype.ItemViewBinder

class CommonStringItemBinder(var checkable : Boolean = true
                             ,var selectedPosition:Int = 0) : ItemViewBinder<String,
        ViewHolder>() {

    /**
     * Read at bind time, so it must be set before rows are bound to take effect.
     */
    var itemCheck : ((String , Int) -> Unit)? = null

    var itemLongClick : ((String , Int) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_common_string_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        // The row layout's root must be a TextView, or this cast throws.
        val view = holder.itemView as TextView
        view.text = item

        if(checkable) {
            if (getPosition(holder) == selectedPosition) {
                view.setTextColor(R.color.colorPrimary.toColor())
            } else {
                view.setTextColor(R.color.colorBlack.toColor())
            }

            itemCheck?.let {
                RxView.clicks(view)
                        .throttleFirst(1,TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { _ ->
                            selectedPosition = getPosition(holder)
                            it.invoke(item , getPosition(holder))
                            adapter.notifyDataSetChanged()
                        }
            }
        }else {
            // When the binder is not checkable, text colors are never set and clicks are only
            // reported.
            itemCheck?.let {
                RxView.clicks(view)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { _ ->
                            it.invoke(item, getPosition(holder))
                        }
            }
        }
        itemLongClick?.let {
            RxView.longClicks(view)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ ->
                        it.invoke(item, getPosition(holder))
                    }
        }

    }
}
