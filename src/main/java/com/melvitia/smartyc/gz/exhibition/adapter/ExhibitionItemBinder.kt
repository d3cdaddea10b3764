/*
 * Binds each Exhibition item to a list row for a MultiType adapter. The row shows the item's
 * image, name and address, plus a reservation badge. It also sets up two click streams, each
 * throttled to one second. Tapping the call button asks for confirmation before dialling the
 * contact phone. Tapping the row opens ExhibitionDetailsActivity with the item id.
 */
package com.melvitia.smartyc.gz.exhibition.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.ext.call
import com.melvitia.smartyc.corelib.ext.imageUrl
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.exhibition.activity.ExhibitionDetailsActivity
import com.melvitia.smartyc.gz.exhibition.bean.Exhibition
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.layout_exhibition_item.view.*
import me.drakeet.multitype.ItemViewBinder
import java.util.concurrent.TimeUnit

class ExhibitionItemBinder : ItemViewBinder<Exhibition, ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_exhibition_item, parent, false)
        return ViewHolder(view)
    }
    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, item: Exhibition) {
        holder.itemView.apply {
            GlideApp.with(this)
                    .load(item.icon.imageUrl())
                    .into(exhibition_image_view)
            title_text_view.text = item.name
            content_text_view.text = item.linkmanAddr
            // The badge shows only when bespeak is exactly "T". A null or any other value falls
            // through to the elvis branch and hides it. Hiding is needed because recycled rows
            // keep the previous item's visibility.
            item.bespeak?.takeIf { "T" == it }?.run {
                online_reservation_text_view.visible()
            } ?: run {
                online_reservation_text_view.gone()
            }
            // throttleFirst passes the first tap and drops any more within one second, so a quick
            // double tap opens a single dialog.
            RxView.clicks(call_image_button)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // With no contact phone, tapping the call button does nothing.
                        item.linkmanPhone?.let {
                            CommonDialog(CommonDialog.Type.COMMON, context)
                                    .setContent(it)
                                    .setCancel("取消") {}
                                    .setConfirm("呼叫") {
                                        // The phone is read again when the user confirms, not kept
                                        // from when the dialog opened.
                                        item.linkmanPhone?.let {
                                            it.call(context)
                                        }
                                    }
                                    .show()
                        }
                    }
            RxView.clicks(this)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The details screen gets the item id under the "id_key" extra.
                        val bundle = bundleOf("id_key" to item.id)
                        val intent = Intent(context, ExhibitionDetailsActivity::class.java)
                        if (bundle != null) {
                            intent.putExtras(bundle)
                        }
                        context.startActivity(intent)
                    }
        }
    }
}
