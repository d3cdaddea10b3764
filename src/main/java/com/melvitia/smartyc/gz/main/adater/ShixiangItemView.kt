/*
 * Binds business matters as rows with an icon and a name. A tap opens HandleNoticeActivity for
 * that matter and passes its id, name, government id and xiaoduourl as extras.
 */
package com.melvitia.smartyc.gz.main.adater

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.widget.BaseItemBinder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.zw.main.activity.HandleNoticeActivity
import com.melvitia.smartyc.zw.main.bean.Business
import kotlinx.android.synthetic.main.layout_target_business_item2.view.*

class ShixiangItemView : BaseItemBinder<Business>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_target_business_item2,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Business) {
        holder.itemView.run {
            // Null and "11" both pick the shixiang_zaixianbl image; any other value, such as "12",
            // picks shixiang_yuyuebl.
            if (item.matterIcon != null && item.matterIcon != "11") {
                iv_icon.setImageResource(R.drawable.shixiang_yuyuebl)
            } else {
                iv_icon.setImageResource(R.drawable.shixiang_zaixianbl)
            }
            business_name_tv.text = item.mattername
            setOnClickListener {
                // When mattername is null, a fixed default label is sent as the name; govid is
                // sent as text and stays null when govid is null.
                val bundle = bundleOf(
                    "id_key" to item.matterId,
                    "name_key" to (item.mattername ?: "办理须知"),
                    "gov_id_key" to item.govid?.toString(),
                    "xiao_duo_key" to item.xiaoduourl
                )
                val intent = Intent(context, HandleNoticeActivity::class.java)
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                context.startActivity(intent)
            }
        }
    }
}
