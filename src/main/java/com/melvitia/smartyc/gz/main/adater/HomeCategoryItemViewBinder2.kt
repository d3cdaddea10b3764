/*
 * Binds a Category to a row with an icon and a name, using a stricter rule than
 * HomeCategoryItemViewBinder for choosing the notice screen. Binding first picks the icon. A
 * non-empty icon URL is loaded with Glide; otherwise one of two bundled drawables is chosen from
 * matterIcon. Name text and throttled click handling follow. A logged-in user goes to
 * HandleNoticeActivity or CategoryActivity by the rule below, and a logged-out user's tap posts
 * MESSAGE_LOGIN on RxBus.
 */
package com.melvitia.smartyc.gz.main.adater

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.glide.GlideApp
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

class HomeCategoryItemViewBinder2 : ItemViewBinder<Category, ViewHolder>() {
    /**
     * Read through a delegate, so each click checks the current value. Defaults to false.
     */
    private val isLogin: Boolean by PropertyBySharedPref(default = false)
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_target_business_item2, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Category) {
        val itemView = holder.itemView
        // TextUtils.isEmpty treats null and "" alike, so both fall through to the bundled-drawable
        // fallback.
        if (!TextUtils.isEmpty(item.icon)) {
            GlideApp.with(itemView).load(item.icon).into(itemView.findViewById<ImageView>(R.id.iv_icon))
        } else {
            // A null matterIcon and the value "11" both get shixiang_zaixianbl. Any other non-null
            // value gets shixiang_yuyuebl. Every branch assigns an image to iv_icon.
            if (item.matterIcon == null || item.matterIcon == "11") {
                itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.shixiang_zaixianbl)
            } else {
                itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.shixiang_yuyuebl)
            }
        }

        itemView.findViewById<TextView>(R.id.business_name_tv).text = item.getShowContent()
        // Only the first tap per second passes, and the handler runs on the main thread so the
        // activity can be started there.
        RxView.clicks(itemView.findViewById<TextView>(R.id.business_name_tv))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isLogin) {
                    // All three conditions must hold. For example, contentType "2" with both
                    // matterId and categoryId set goes to CategoryActivity here. In
                    // HomeCategoryItemViewBinder, the same item would open HandleNoticeActivity.
                    if ("2" == item.contentType && item.matterId != null && item.categoryId == null) {
                        val context = itemView.context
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
                        // The category branch passes only categoryType and the display text, so it
                        // works even when matterId or categoryId is null.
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
