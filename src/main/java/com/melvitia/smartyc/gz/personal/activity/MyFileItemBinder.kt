package com.melvitia.smartyc.gz.personal.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.ext.formatSize
import com.melvitia.smartyc.corelib.sql.MyFile
import com.melvitia.smartyc.gz.R
import io.reactivex.android.schedulers.AndroidSchedulers
import me.drakeet.multitype.ItemViewBinder
import java.util.concurrent.TimeUnit

/**
 * A saved file: its name, size and time, and its suffix as icon text. Tapping the row opens a pdf
 * or else the action popup; the action button always opens the popup.
 */
class MyFileItemBinder(private val activity: MyFileActivity) : ItemViewBinder<MyFile, ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.layout_my_file_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: MyFile) {
        val itemView = holder.itemView
        val suffix = item.name?.substringAfterLast('.', "")?.lowercase() ?: ""
        itemView.findViewById<TextView>(R.id.tv_icon).text = suffix.uppercase()
        itemView.findViewById<TextView>(R.id.name_text_view).text = item.name
        itemView.findViewById<TextView>(R.id.size_time_text_view).text =
            "${(item.length ?: 0.0).formatSize()}  ${item.time?.toTimeString() ?: ""}"
        // Taps within one second of the first are dropped, so one tap opens one screen or popup.
        RxView.clicks(itemView).throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ItemActionConsumer(itemView, suffix, activity, item))
        val actionButton = itemView.findViewById<ImageButton>(R.id.action_button)
        RxView.clicks(actionButton).throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShowPopupConsumer(actionButton, activity, item))
    }
}
