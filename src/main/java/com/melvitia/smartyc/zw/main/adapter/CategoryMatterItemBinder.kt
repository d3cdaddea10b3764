/*
 * Binds one Business matter row: it shows the matter name and picks one of two icons from
 * matterIcon. A click either opens HandleNoticeActivity, with the matter's id, name, govid and
 * xiaoduourl as extras, or posts a MESSAGE_LOGIN message on RxBus when the user is not logged in.
 */
package com.melvitia.smartyc.zw.main.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.main.activity.HandleNoticeActivity
import com.melvitia.smartyc.zw.main.bean.Business

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import me.drakeet.multitype.ItemViewBinder
import com.melvitia.smartyc.corelib.MESSAGE_LOGIN

class CategoryMatterItemBinder : ItemViewBinder<Business, ViewHolder>() {
    /**
     * Backed by PropertyBySharedPref with a default of false. It is read inside the click handler,
     * so the login state at click time decides the branch, not the state at bind time.
     */
    private val isLogin by PropertyBySharedPref(default = false)
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val root = inflater.inflate(R.layout.layout_category_matter_item, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Business) {
        holder.itemView.apply {

            findViewById<TextView>(R.id.business_name_tv_category).text = item.mattername
            // A null matterIcon or the value "11" selects shixiang_zaixianbl; any other value
            // selects shixiang_yuyuebl.
            if (null != item.matterIcon && "11" != item.matterIcon) findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.shixiang_yuyuebl)
            else findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.shixiang_zaixianbl)
            // throttleFirst passes the first click and drops further clicks for one second, so a
            // quick double tap starts the activity once.
            RxView.clicks(this)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (isLogin) {
                        val bundle = bundleOf(
                            "id_key" to item.matterId,
                            "name_key" to item.mattername,
                            "gov_id_key" to item.govid?.toString(),
                            "xiao_duo_key" to item.xiaoduourl
                        )
                        val intent = Intent(context, HandleNoticeActivity::class.java)
                        if (bundle != null) {
                            intent.putExtras(bundle)
                        }
                        context.startActivity(intent)
                    }
                    else RxBus.post(Message(MESSAGE_LOGIN, ""))
                }
        }
    }
}
