/*
 * Binds a ServiceSupplier row showing its icon, name and contact address. Tapping the row opens
 * ServiceDetailsActivity with the supplier id, the service name passed to the constructor and a
 * single-supplier flag set to false. The phone button opens a confirmation dialog that dials the
 * supplier's number. Both click streams are throttled to one event per second.
 */
package com.melvitia.smartyc.gz.service.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.ext.call
import com.melvitia.smartyc.corelib.ext.imageUrl
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.service.activity.ServiceDetailsActivity
import com.melvitia.smartyc.gz.service.bean.ServiceSupplier
import io.reactivex.android.schedulers.AndroidSchedulers
import me.drakeet.multitype.ItemViewBinder
import java.util.concurrent.TimeUnit

/**
 * 供应人列表item
 */
class ServiceSupplierItemBinder(private val name: String) : ItemViewBinder<ServiceSupplier, ViewHolder>() {

	override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
		return ViewHolder(inflater.inflate(R.layout.layout_service_info_item, parent, false))
	}

	override fun onBindViewHolder(holder: ViewHolder, item: ServiceSupplier) {
		val root = holder.itemView
		//设置图标
		GlideApp.with(root.context)
			.load(item.icon.imageUrl())
			.placeholder(R.drawable.life_tpjz_icon)
			.centerCrop()
			.into(root.findViewById<ImageView>(R.id.service_suppliers_image_view))
		//设置名称
		root.findViewById<TextView>(R.id.service_suppliers_content_text_view).run {
			text = item.name
		}
		//设置地址
		root.findViewById<TextView>(R.id.service_suppliers_area_text_view).run {
			text = item.linkmanAddr
		}
		//设置item点击
		RxView.clicks(root)
			.throttleFirst(1, TimeUnit.SECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				// The extras for the details screen are is_single_supplier_key set to false,
				// name_key set to the service name (the same for every row), and id_key set to
				// this supplier's id.
				val bundle = bundleOf(
					"is_single_supplier_key" to false,
					"name_key" to name,
					"id_key" to item.id
				)
				val intent = Intent(root.context, ServiceDetailsActivity::class.java)
				// The extras are only attached when bundleOf returned a bundle; otherwise the
				// details screen starts with no extras.
				if (bundle != null) {
					intent.putExtras(bundle)
				}
				root.context.startActivity(intent)
			}
		//设置拨打电话点击
		root.findViewById<ImageButton>(R.id.service_phone_button).run {
			RxView.clicks(this)
				.throttleFirst(1, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe {
					// With no linkmanPhone the tap does nothing. Otherwise the dialog uses the
					// number as its title. Cancel only dismisses it, and confirm calls the number
					// through the call extension.
					item.linkmanPhone?.also { mobile ->
						CommonDialog(CommonDialog.Type.COMMON, root.context)
							.setTitle(mobile)
							.setCancel(root.context.getString(R.string.cancel)) {  }
							.setConfirm(root.context.getString(R.string.call)) { mobile.call(root.context) }
							.show()
					}
				}

		}
	}
}
