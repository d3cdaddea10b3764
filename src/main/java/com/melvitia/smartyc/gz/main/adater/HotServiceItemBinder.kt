/*
 * Renders one service category as a title taken from item.type above a nested three-column grid.
 * The grid lists that category's services after filterService, and each cell is drawn by
 * ServiceItemBinder.
 */
package com.melvitia.smartyc.gz.main.adater

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.bean.Service
import com.melvitia.smartyc.gz.main.bean.ServiceClasses
import com.melvitia.smartyc.gz.main.bean.filterService
import kotlinx.android.synthetic.main.layout_hot_service_item.view.*
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class HotServiceItemBinder : ItemViewBinder<ServiceClasses, ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_hot_service_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ServiceClasses) {
        val itemView = holder.itemView

        itemView.service_classes_name_text_view.text = item.type

        // A fresh adapter and grid layout manager are built on every bind. This way a recycled
        // holder's inner list is fully replaced by this category's services instead of showing the
        // previous ones.
        val adapter = MultiTypeAdapter()
        adapter.register(Service::class.java, ServiceItemBinder())

        itemView.service_recycler_view.layoutManager =
            androidx.recyclerview.widget.GridLayoutManager(itemView.context, 3)

        adapter.setItems(filterService(item.servicesList))
        itemView.service_recycler_view.adapter = adapter
    }
}
