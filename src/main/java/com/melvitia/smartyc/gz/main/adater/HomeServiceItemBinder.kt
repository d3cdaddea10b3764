/*
 * Binds an AdOld record as a home service card, showing the fileUrl image and the title and
 * content text. A throttled click hands the record and the view's context to routing, which
 * decides where to go. Unlike the icon binders, the image load uses no centerCrop.
 */
package com.melvitia.smartyc.gz.main.adater

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.bean.AdOld
import com.melvitia.smartyc.gz.main.bean.routing
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import me.drakeet.multitype.ItemViewBinder

class HomeServiceItemBinder : ItemViewBinder<AdOld, ViewHolder>() {

    @SuppressLint("CheckResult")
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_home_service_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AdOld) {
        val itemView = holder.itemView
        // The placeholder shows until fileUrl finishes loading, and it stays if the load fails.
        GlideApp.with(itemView.context)
            .load(item.fileUrl)
            .placeholder(R.drawable.life_tpjz_icon)
            .into(itemView.findViewById<ImageView>(R.id.service_icon_image_view))
        itemView.findViewById<TextView>(R.id.service_name_text_view).text = item.title
        itemView.findViewById<TextView>(R.id.service_desc_text_view).text = item.content
        // Only the first click in each second passes. A new click subscription is made on every
        // bind of a reused view.
        RxView.clicks(itemView)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val context = itemView.context
                item.routing(context)
            }
    }

}
