/*
 * Binds a Service into a search result row showing its icon and name, and routes to the service
 * when the row is tapped. The icon view is shown and loaded when the service has an icon, and
 * hidden otherwise. Taps are throttled so that repeated taps within one second route only once.
 */
package com.melvitia.smartyc.gz.service.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.ext.imageUrl
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.bean.Service
import com.melvitia.smartyc.gz.main.bean.routing
import io.reactivex.android.schedulers.AndroidSchedulers
import me.drakeet.multitype.ItemViewBinder
import java.util.concurrent.TimeUnit

/**
 * 搜索服务列表item
 */
class ServiceSearchItemBinder : ItemViewBinder<Service, ViewHolder>() {

	override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
		return ViewHolder(inflater.inflate(R.layout.layout_service_search_item, parent, false))
	}

	override fun onBindViewHolder(holder: ViewHolder, item: Service) {
		val root = holder.itemView
		//设置图标
		val glide = item.icon?.let {
			root.findViewById<ImageView>(R.id.service_icon_image_view).run {
				visible()
				GlideApp.with(root.context)
					.load(it.imageUrl())
					.placeholder(R.drawable.life_tpjz_icon)
					.centerCrop()
					.into(root.findViewById<ImageView>(R.id.service_icon_image_view))
			}
		}
		// The result is null only when item.icon is null, because the let block is skipped; a
		// Glide request always yields a target. Rows are reused, so this branch hides the view,
		// and a later bind with an icon makes it visible again.
		if (glide == null) {
			root.findViewById<ImageView>(R.id.service_icon_image_view).gone()
		}
		//设置服务名称
		root.findViewById<TextView>(R.id.service_name_text_view).run {
			text = item.name
		}
		//设置点击事件
		RxView.clicks(root)
			.throttleFirst(1, TimeUnit.SECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				// Because of throttleFirst(1 second), a double tap inside one second triggers only
				// one routing call.
				item.routing(root.context)
			}
	}
}
