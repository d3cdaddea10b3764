/*
 * Binds service entries as tiles with an optional icon, a name and a status marker. A throttled
 * click hands the item to its routing extension. The icon and the name layout depend on each
 * other: the name gets padding only when no icon is shown.
 */
package com.melvitia.smartyc.gz.main.adater

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.number.dpToPx
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.ext.imageUrl
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.bean.Service
import com.melvitia.smartyc.gz.main.bean.routing
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.layout_service_item.view.*
import me.drakeet.multitype.ItemViewBinder
import java.util.concurrent.TimeUnit

class ServiceItemBinder : ItemViewBinder<Service, ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_service_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Service) {
        holder.itemView.run {
            val icon = item.icon
            // The Glide load runs only when icon is non-null, because the null check
            // short-circuits. When the branch is taken, the image view is hidden and the name gets
            // 8dp of padding on every side; otherwise the padding is reset to zero and the image
            // is shown.
            if (icon == null || GlideApp.with(context)
                    .load(icon.imageUrl())
                    .placeholder(R.drawable.life_tpjz_icon)
                    .centerCrop()
                    .into(icon_image_view) == null
            ) {
                name_text_view.apply {
                    val dp8 = 8.0f.dpToPx().toInt()
                    setPadding(dp8, dp8, dp8, dp8)
                }
                icon_image_view.gone()
            } else {
                name_text_view.setPadding(0, 0, 0, 0)
                icon_image_view.visible()
            }
            name_text_view.text = item.name
            // Only the exact status string "2" shows the status marker; any other value, including
            // null, hides it.
            if ("2" == item.status) status_image_view.visible() else status_image_view.gone()
            // throttleFirst lets the first click through and drops further clicks for one second,
            // so a double tap routes only once.
            RxView.clicks(this)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    item.routing(context)
                }
        }
    }
}
