/*
 * Fills an item_weibanju card from one GovernmentStatisticsInfo: icon, name, handle count, consult
 * count and favourable rate, plus a background picked by list position. A tap opens
 * AllGovernmentAffairsActivity with the government id as a string under "id_key".
 */
package com.melvitia.smartyc.gz.main.adater

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.widget.BaseItemBinder
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.zw.main.activity.AllGovernmentAffairsActivity
import com.melvitia.smartyc.zw.main.bean.GovernmentStatisticsInfo
import kotlinx.android.synthetic.main.item_weibanju.view.*

class HomeWeibanjuItem : BaseItemBinder<GovernmentStatisticsInfo>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_weibanju, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GovernmentStatisticsInfo) {
        val itemView = holder.itemView

        // A null icon clears the image with resource 0, so a recycled card does not keep the
        // previous row's icon.
        if (item.icon == null || GlideApp.with(itemView).load(item.icon).into(itemView.iv_icon) == null) {
            itemView.iv_icon.setImageResource(0)
        }
        itemView.tv_weibanju_name.text = item.governmentName

        itemView.tv_banli.text = item.handleNum + "次办理"

        itemView.tv_zixun.text = item.askTimes + "次咨询"

        // A rate of "0" is shown as "100%好评"; any other value is shown as given, so "95" becomes
        // "95%好评".
        itemView.tv_haoping.text =
            if (item.favorableRate == "0") "100%好评" else item.favorableRate + "%好评"

        itemView.setOnClickListener {

            val context = itemView.context
            // The id is converted to a String, so the target activity must read "id_key" as a
            // String extra.
            val bundle = bundleOf(
                "id_key" to item.governmentId.toString()
            )
            val intent = Intent(context, AllGovernmentAffairsActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }

        // cycle through six background images by position
        when (holder.adapterPosition % 6) {
            // For example, position 7 gives 7 % 6 = 1 and selects bg_2. A NO_POSITION of -1 gives
            // -1, matches no branch and leaves the old background.
            0 -> itemView.rl_bg.setBackgroundResource(R.drawable.icon_home_wbj_bg_1)
            1 -> itemView.rl_bg.setBackgroundResource(R.drawable.icon_home_wbj_bg_2)
            2 -> itemView.rl_bg.setBackgroundResource(R.drawable.icon_home_wbj_bg_3)
            3 -> itemView.rl_bg.setBackgroundResource(R.drawable.icon_home_wbj_bg_4)
            4 -> itemView.rl_bg.setBackgroundResource(R.drawable.icon_home_wbj_bg_5)
            5 -> itemView.rl_bg.setBackgroundResource(R.drawable.icon_home_wbj_bg_6)
        }
    }
}
