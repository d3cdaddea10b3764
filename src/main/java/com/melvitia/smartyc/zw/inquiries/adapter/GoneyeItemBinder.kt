/*
 * Fills one list row per industrial project result and opens the project's detail screen when the
 * row is tapped. onCreateViewHolder inflates the row layout. onBindViewHolder then styles the
 * status badge from the numeric status, shows or hides the flag dot and fills the text fields. Its
 * click handler sends the item's fields and the binder's roleType to Gongye100tianActivity as
 * extras.
 */
package com.melvitia.smartyc.zw.inquiries.adapter

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.inquiries.activity.Gongye100tianActivity
import com.melvitia.smartyc.zw.inquiries.bean.GongyeListResult
import kotlinx.android.synthetic.main.layout_gongye_item.view.*
import me.drakeet.multitype.ItemViewBinder

/**
 * roleType is not used for display. It is read when a row is tapped and forwarded under the
 * ROLETYPE key, so changing this var affects later taps on rows already bound.
 */
class GoneyeItemBinder(var roleType: String?) :
    ItemViewBinder<GongyeListResult, ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_gongye_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GongyeListResult) {
        // Only the six status branches below assign this, and each one assigns overTime. Any other
        // status leaves it null, and the badge is not restyled for that row.
        var time: Long? = null
        holder.itemView.run {
            // The checks are separate ifs against distinct values, so at most one branch runs for
            // a given status.
            if (item.status == 1) {
                tv_status.setTextColor(Color.parseColor("#4672F6"))
                tv_status.setBackgroundResource(R.drawable.shape_blue_corners_4dp)
                tv_status.text = "进行中"
                time = item.overTime
            }
            if (item.status == 2) {
                tv_status.setTextColor(Color.parseColor("#FF0000"))
                tv_status.setBackgroundResource(R.drawable.shape_red_corners_4dp)
                tv_status.text = "已超期"
                time = item.overTime
            }
            if (item.status == 3) {
                tv_status.setTextColor(Color.parseColor("#00D585"))
                tv_status.setBackgroundResource(R.drawable.shape_green_corners_4dp)
                tv_status.text = "按时完成"
                time = item.overTime
            }
            if (item.status == 4) {
                tv_status.setTextColor(Color.parseColor("#999999"))
                tv_status.setBackgroundResource(R.drawable.shape_black_corners_4dp)
                tv_status.text = "待开始"
                time = item.overTime
            }
            if (item.status == 5) {
                tv_status.setTextColor(Color.parseColor("#00C3D5"))
                tv_status.setBackgroundResource(R.drawable.shape_blue_dan_corners_4dp)
                tv_status.text = "提前完成"
                time = item.overTime
            }
            if (item.status == 6) {
                tv_status.setTextColor(Color.parseColor("#FF9D2C"))
                tv_status.setBackgroundResource(R.drawable.shape_orange_corners_4dp)
                tv_status.text = "超时完成"
                time = item.overTime
            }
            // Comparing to true lets a null flaged behave like false, which hides the dot.
            if (item.flaged  == true) {
                iv_yuandian.visible()
            }else{
                iv_yuandian.gone()
            }
            tv_title.text = item.projectName
            tv_yuanqu.text = item.ownPark
            // Both ends use the same yyyy.MM.dd pattern and are joined by a hyphen. The end comes
            // from time, which the status ladder above set.
            tv_time.text = "${item.beginTime?.toTimeString("yyyy.MM.dd") }-${time?.toTimeString("yyyy.MM.dd") }"
            tv_mishu.text = item.projectSecretaryName
            tv_yongdimianji.text = item.landArea
            tv_touzizonge.text = item.totalInvestment
            // The listener is set again on each bind, which replaces the previous one, so a
            // recycled row opens its current item and not an older one.
            holder.itemView.setOnClickListener {
                context.run {
                    // The id is converted to a String before it goes into the bundle. The other
                    // values are passed as they are.
                    val bundle = bundleOf(
                        Gongye100tianActivity.ID to item.id.toString(),
                        Gongye100tianActivity.ROLETYPE to roleType,
                        Gongye100tianActivity.TIMES to item.times,
                        Gongye100tianActivity.TITLE to item.projectName,
                        Gongye100tianActivity.FLAGED to item.flaged
                    )
                    val intent = Intent(this, Gongye100tianActivity::class.java)
                    // This bundleOf may return null, so extras are attached only when a bundle
                    // exists.
                    bundle?.let { intent.putExtras(it) }
                    startActivity(intent)
                }
            }
        }
    }



}
