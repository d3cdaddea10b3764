/*
 * Binds a Category to a row that shows only its name, and turns taps on the name into navigation.
 * onCreateViewHolder inflates the row layout. onBindViewHolder sets the text from getShowContent()
 * and subscribes to clicks on that same TextView. On each click that gets through, the isLogin
 * flag is checked. When set, contentType "2" opens HandleNoticeActivity and any other value opens
 * CategoryActivity, with item fields passed as extras. When unset, a MESSAGE_LOGIN message is
 * posted on RxBus.
 */
package com.melvitia.smartyc.gz.main.adater

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.CategoryActivity
import com.melvitia.smartyc.zw.main.activity.HandleNoticeActivity
import com.melvitia.smartyc.zw.main.bean.Category
import io.reactivex.android.schedulers.AndroidSchedulers
import me.drakeet.multitype.ItemViewBinder
import java.util.concurrent.TimeUnit
import com.melvitia.smartyc.corelib.MESSAGE_LOGIN

class HomeCategoryItemViewBinder : ItemViewBinder<Category, ViewHolder>() {
    /**
     * Delegated property, so its getter runs on every read. The click handler therefore sees the
     * login state at tap time, not at bind time, with false as the default.
     */
    private val isLogin: Boolean by PropertyBySharedPref(default = false)
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_target_business_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Category) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.business_name_tv).text = item.getShowContent()
        // throttleFirst lets only the first tap in each one-second window through. Taps at 0 ms,
        // 400 ms and 1200 ms give two navigations, at 0 and 1200. observeOn puts the handler on
        // the main thread, where startActivity runs.
        RxView.clicks(itemView.findViewById<TextView>(R.id.business_name_tv))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isLogin) {
                    // The literal is on the left, so a null contentType compares unequal and goes
                    // to the CategoryActivity branch.
                    if ("2" == item.contentType) {
                        val context = itemView.context
                        // govid becomes a String only when it is non-null, so the gov_id_key extra
                        // can be null.
                        val bundle = bundleOf(
                            "id_key" to item.matterId,
                            "name_key" to item.getShowContent(),
                            "gov_id_key" to item.govid?.toString(),
                            "xiao_duo_key" to item.xiaoduourl
                        )
                        val intent = Intent(context, HandleNoticeActivity::class.java)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    } else {
                        val context = itemView.context
                        val bundle = bundleOf(
                            "category_type_key" to item.categoryType,
                            "category_key" to item.getShowContent()
                        )
                        val intent = Intent(context, CategoryActivity::class.java)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                } else {
                    // Not logged in: announce it on the bus
                    RxBus.post(Message(MESSAGE_LOGIN, ""))
                }
            }

    }


}
