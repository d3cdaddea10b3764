/*
 * Binds Service search results into list rows with an icon, a name and a service type label. The
 * name is passed through andColor when a search keyword is given. A click, throttled to one per
 * second, calls the item's routing extension and then reports the displayed name to
 * keyWordItemClick.
 */
package com.melvitia.smartyc.gz.main.adater

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.ext.andColor
import com.melvitia.smartyc.corelib.ext.imageUrl
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.bean.Service
import com.melvitia.smartyc.gz.main.bean.routing
import io.reactivex.android.schedulers.AndroidSchedulers
import me.drakeet.multitype.ItemViewBinder
import java.util.concurrent.TimeUnit

class SearchResultServiceItemBinder(
    private val keyWord: String? = null
) : ItemViewBinder<Service, ViewHolder>() {

    /**
     * Called with the displayed name after routing has run. The default is a no-op.
     */
    var keyWordItemClick: (String) -> Unit = {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_search_result_service_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Service) {
        val itemView = holder.itemView
        // Rows are reused, so a null icon clears any pending Glide load and removes the drawable.
        // Otherwise the previous item's image could stay in the reused view.
        item.icon?.let {
            GlideApp.with(itemView.context)
                .load(it.imageUrl())
                .into(itemView.findViewById<ImageView>(R.id.icon_image_view))
        } ?: itemView.findViewById<ImageView>(R.id.icon_image_view).let {
            GlideApp.with(itemView.context).clear(it)
            it.setImageDrawable(null)
        }
        val nameTextView = itemView.findViewById<TextView>(R.id.name_text_view)
        // If andColor returns null for the keyword, the raw name is shown. Without a keyword, the
        // raw name is always used.
        nameTextView.text = if (keyWord != null) {
            (item.name ?: "").andColor(
                keyWord
            ) ?: item.name
        } else {
            item.name
        }
        val typeTextView = itemView.findViewById<TextView>(R.id.type_text_view)
        typeTextView.text = item.serviceTypeName
        RxView.clicks(itemView)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // No login check is made here, and routing runs before the callback, which is the
                // reverse of the recommend binder's order.
                item.routing(itemView.context)
                keyWordItemClick(nameTextView.text.toString())
            }
    }
}
