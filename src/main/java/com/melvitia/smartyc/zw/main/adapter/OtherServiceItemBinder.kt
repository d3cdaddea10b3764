/*
 * Binds OtherService rows with an icon resource, a name and a description. A click opens
 * WebViewActivity and passes the item's url under "url_key".
 */
package com.melvitia.smartyc.zw.main.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.main.bean.OtherService
import com.melvitia.smartyc.zw.web.WebViewActivity

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import me.drakeet.multitype.ItemViewBinder

class OtherServiceItemBinder : ItemViewBinder<OtherService, ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val root = inflater.inflate(R.layout.layout_other_service_item, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OtherService) {
        holder.itemView.apply {
            // When icon is null the ImageView is left as is, keeping whatever image the recycled
            // view already had.
            item.icon?.let { findViewById<ImageView>(R.id.icon_iv).setImageResource(it) }
            findViewById<TextView>(R.id.service_name_tv).text = item.name
            findViewById<TextView>(R.id.desc_tv).text = item.desc
            // throttleFirst lets only the first click through in each one-second window, so
            // repeated taps do not open several web pages.
            RxView.clicks(this)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only the url is passed; WebViewActivity receives nothing else from the row.
                    val bundle = bundleOf(
                        "url_key" to item.url
                    )
                    val intent = Intent(context, WebViewActivity::class.java)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    context.startActivity(intent)
                }
        }
    }
}
