/*
 * Binds a Module to one card that shows its name, a nested grid of its Window entries and a "more"
 * link. The grid has six columns, and each Window's span sets how many columns it fills. The span
 * lookup and the MultiTypeAdapter read the same businessList, so their positions match. Each
 * Window is drawn by BusinessItemViewBinder. Tapping "more" opens AllGovernmentAffairsActivity
 * with the module's value under "id_key".
 */
package com.melvitia.smartyc.zw.main.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.main.activity.AllGovernmentAffairsActivity
import com.melvitia.smartyc.zw.main.bean.Module
import com.melvitia.smartyc.zw.main.bean.Window

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class WindowItemViewBinder : ItemViewBinder<Module, ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.layout_window_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: Module) {
        with(holder.itemView) {
            val windowTextView = findViewById<TextView>(R.id.zw_window_name_tv)
            windowTextView.text = item.name
            // A null groups or window becomes an empty list, so the grid stays empty and
            // getSpanSize is never called.
            val businessList = item.groups?.window ?: emptyList()
            // Each window entry decides how many of the 6 grid columns it takes
            val layoutManager = GridLayoutManager(context, 6)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Spans must fall between 1 and 6. Spans of 3 and 3 share one row, while a 4
                // followed by a 3 pushes the 3 onto the next row.
                override fun getSpanSize(position: Int): Int = businessList[position].span
            }
            findViewById<RecyclerView>(R.id.business_rv).layoutManager =
                layoutManager
            val businessLightAdapter =
                MultiTypeAdapter().apply {
                    this.items = businessList
                    register(Window::class.java, BusinessItemViewBinder())
                }
            findViewById<RecyclerView>(R.id.business_rv).adapter = businessLightAdapter

            // throttleFirst keeps the first click and drops any others in the next second, so
            // quick repeated taps start the activity only once.
            RxView.clicks(findViewById<TextView>(R.id.more_text_view)).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val bundle = bundleOf("id_key" to item.value)
                    val intent = Intent(context, AllGovernmentAffairsActivity::class.java)
                    if (bundle != null) intent.putExtras(bundle)
                    context.startActivity(intent)
                }
        }
    }
}
