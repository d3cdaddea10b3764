/*
 * Binds each Window entry to a row showing its name. On a throttled click it opens
 * VideoFirstActivity and sets the shared VideoAndIMActivity.question. The optional governmentId
 * given to the constructor is the binder's only state. When it is present, it is passed as the
 * VideoFirstActivity.GOVERNMENTID extra.
 */
package com.melvitia.smartyc.gz.widget.matter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.zw.main.bean.Window
import com.melvitia.smartyc.zw.vedioservice.VideoAndIMActivity
import com.melvitia.smartyc.zw.vedioservice.VideoFirstActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.layout_matter_item.view.*
import me.drakeet.multitype.ItemViewBinder
import java.util.concurrent.TimeUnit

class MatterItemBinder(private val governmentId: String? = null) : ItemViewBinder<Window, ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_matter_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Window) {
        val itemView = holder.itemView
        itemView.apply {
            module_text_view.text = item.name
        }
        RxView.clicks(itemView)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // When governmentId is null, the elvis branch still starts VideoFirstActivity,
                // only without extras.
                governmentId?.let {
                    val context = itemView.context
                    val bundle = bundleOf(VideoFirstActivity.GOVERNMENTID to it)
                    val intent = Intent(context, VideoFirstActivity::class.java)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    context.startActivity(intent)
                } ?: itemView.context.let { context ->
                    context.startActivity(Intent(context, VideoFirstActivity::class.java))
                }
                // Clicking position 0 sets question to an empty string, and any other row copies
                // its name. If that row's name is null, question keeps whatever an earlier click
                // left in it.
                if(getPosition(holder) == 0){
                    VideoAndIMActivity.question = ""
                }else{
                    item.name?.let {
                        VideoAndIMActivity.question = it
                    }
                }
            }
    }
}
