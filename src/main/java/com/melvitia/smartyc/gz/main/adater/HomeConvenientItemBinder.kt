/*
 * Binds one ServiceClasses entry on the home screen. Its type becomes the heading, and its
 * services fill a nested four-column grid drawn by ServiceItemBinder. A tap on the all link opens
 * ConvenientActivity for that type. Before setItems, the services list passes through
 * filterService, is cut to eight by getShowServiceList, and then goes through
 * quchufeishangyeyonghu. When servicesList is null, the grid is hidden but the heading and the all
 * link still bind.
 */
package com.melvitia.smartyc.gz.main.adater

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.lijieandroid.corelib.widget.WrapRecyclerView
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.ConvenientActivity
import com.melvitia.smartyc.gz.main.bean.Service
import com.melvitia.smartyc.gz.main.bean.ServiceClasses
import com.melvitia.smartyc.gz.main.bean.filterService
import com.melvitia.smartyc.gz.main.bean.quchufeishangyeyonghu
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import me.drakeet.multitype.ItemViewBinder

class HomeConvenientItemBinder : ItemViewBinder<ServiceClasses, ViewHolder>() {

    @SuppressLint("CheckResult")
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_convenient_home_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ServiceClasses) {
        val itemView = holder.itemView
        val nameTextView = itemView.findViewById<TextView>(R.id.name_text_view)
        nameTextView.text = item.type

        val serviceRecyclerView = itemView.findViewById<WrapRecyclerView>(R.id.service_recycler_view)
        // With nested scrolling off, the inner grid does not scroll on its own and lets the outer
        // list handle the gesture.
        serviceRecyclerView.isNestedScrollingEnabled = false
        if (item.servicesList != null) {
            serviceRecyclerView.visible()
            // The eight-item cap in getShowServiceList means the filtered list fills at most two
            // rows of four before quchufeishangyeyonghu runs.
            serviceRecyclerView.layoutManager = GridLayoutManager(itemView.context, 4)
            // Registration runs on every bind, so a reused row maps Service to a fresh
            // ServiceItemBinder each time.
            serviceRecyclerView.register(Service::class.java, ServiceItemBinder())
            serviceRecyclerView.setItems(item.servicesList!!.getShowServiceList().toMutableList().quchufeishangyeyonghu().toMutableList())
        } else {
            serviceRecyclerView.gone()
        }

        val allTextView = itemView.findViewById<TextView>(R.id.all_text_view)
        // throttleFirst lets the first click through and drops the rest for one second, so a
        // double tap starts only one ConvenientActivity.
        RxView.clicks(allTextView)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val context = itemView.context
                // The category name travels to ConvenientActivity under INDEX_SERVICE_NAME_KEY,
                // and the bundle is null-checked before putExtras.
                val bundle = bundleOf(
                    "INDEX_SERVICE_NAME_KEY" to item.type
                )
                val intent = Intent(context, ConvenientActivity::class.java)
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                context.startActivity(intent)
            }
    }

    // Shows at most the first 8 filtered services
    private fun List<Service>.getShowServiceList() : List<Service> {
        val filterList = filterService(this)
        // Example: if 11 services survive filterService, subList keeps indices 0 to 7; a list of 5
        // passes through whole. The caller copies the result with toMutableList, so the sublist
        // view is not handed on.
        return if (filterList.size > 8) {
            filterList.subList(0, 8)
        } else {
            filterList
        }
    }


}
