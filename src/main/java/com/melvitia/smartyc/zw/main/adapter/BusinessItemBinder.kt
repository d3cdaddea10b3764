/*
 * Binds Business items to a name row whose tap opens VideoFirstActivity. The item's xiaoduoUrl is
 * always passed to the activity, and the government id is added only when governmentId is set.
 * Because governmentId is read at tap time, setting it after the rows are bound still applies to
 * their next tap.
 */
package com.melvitia.smartyc.zw.main.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.main.bean.Business
import com.melvitia.smartyc.zw.vedioservice.VideoFirstActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.layout_all_business_item.view.*
import me.drakeet.multitype.ItemViewBinder

class BusinessItemBinder : ItemViewBinder<Business, ViewHolder>() {
    /**
     * Null means no government context; the tap then sends only the URL extra.
     */
    var governmentId: String? = null
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.layout_all_business_item, parent, false)
        return ViewHolder(root)
    }
    override fun onBindViewHolder(holder: ViewHolder, item: Business) {
        holder.itemView.apply {
            name_text_view.text = item.name
            RxView.clicks(this)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Copied to a local val so the null check smart-casts; the mutable property
                    // could change between the check and its use.
                    val gov_id = governmentId
                    if (gov_id != null) {
                        // Keys come from VideoFirstActivity's constants, so sender and receiver
                        // share one spelling.
                        val bundle = bundleOf(
                            VideoFirstActivity.XIAODUOURL to item.xiaoduoUrl,
                            VideoFirstActivity.GOVERNMENTID to gov_id
                        )
                        val intent = Intent(context, VideoFirstActivity::class.java)
                        if (bundle != null) {
                            intent.putExtras(bundle)
                        }
                        context.startActivity(intent)
                    } else {
                        // Same launch as above without the GOVERNMENTID extra.
                        val bundle = bundleOf(VideoFirstActivity.XIAODUOURL to item.xiaoduoUrl)
                        val intent = Intent(context, VideoFirstActivity::class.java)
                        if (bundle != null) {
                            intent.putExtras(bundle)
                        }
                        context.startActivity(intent)
                    }
                }
        }
    }
}
