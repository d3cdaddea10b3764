/*
 * Binds service categories as a single-choice list of text rows. selectorPosition holds the chosen
 * row, and a throttled click stores that row's position and repaints the list. The row bound at
 * the stored position turns white and reports its item through onSelected, while the other rows
 * turn gray.
 */
package com.melvitia.smartyc.gz.main.adater

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.bean.ServiceClasses
import io.reactivex.android.schedulers.AndroidSchedulers
import me.drakeet.multitype.ItemViewBinder
import java.util.concurrent.TimeUnit

class ServiceClassesItemBinder(val onSelected: (ServiceClasses) -> Unit) :
    ItemViewBinder<ServiceClasses, ViewHolder>() {

    /**
     * Starts at -1, which matches no row, so nothing is highlighted until the first click;
     * assigning it refreshes the whole adapter.
     */
    var selectorPosition = -1
        set(value) {
            field = value
            adapter.notifyDataSetChanged()
        }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_service_classes_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ServiceClasses) {
        holder.itemView.run {
            if (selectorPosition == getPosition(holder)) {
                setBackgroundResource(R.color.colorWhite)
                // This runs on every bind of the selected row, not only on a click, so onSelected
                // fires again whenever the list is refreshed.
                onSelected(item)
            } else {
                setBackgroundResource(R.color.colorBackgroundGray)
            }
            this as TextView
            text = item.type ?: ""

            RxView.clicks(this)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    selectorPosition = getPosition(holder)
                    adapter.notifyDataSetChanged()
                }
        }
    }
}
