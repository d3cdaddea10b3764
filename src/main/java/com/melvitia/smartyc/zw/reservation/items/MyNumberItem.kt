/*
 * Binds each YuyuePaiduiList record into an item_mynumber row for a MultiType list. The
 * constructor's pastDue code sets cancel and iv_shixiao visibility for all rows, each item's
 * tokenoType picks which of two containers shows, and both containers' text is filled regardless.
 * Cancel clicks reach the owner through itemClick as an adapter position.
 */
package com.melvitia.smartyc.zw.reservation.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.corelib.QRCodeUtil
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.reservation.ddata.YuyuePaiduiList
import kotlinx.android.synthetic.main.item_mynumber.view.*
import me.drakeet.multitype.ItemViewBinder

class MyNumberItem(var context: Context?, var pastDue: String?) :
    ItemViewBinder<YuyuePaiduiList, ViewHolder>() {

    var itemClick: ((position: Int) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_mynumber, parent, false)
        return ViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: ViewHolder, item: YuyuePaiduiList) {
        val itemView = holder.itemView

        // A pastDue outside "01" and "02", null included, touches neither view, so a recycled row
        // keeps its earlier state; tokenoType below behaves the same.
        when (pastDue) {
            "01" -> {
                if (item.reserveStatus.equals("01")) itemView.tv_yuyuequhao_cancle.visible() else itemView.tv_yuyuequhao_cancle.gone()
                itemView.iv_shixiao.gone()
            }
            "02" -> {
                itemView.tv_yuyuequhao_cancle.gone()
                itemView.iv_shixiao.visible()
            }
        }


        when (item.tokenoType) {
            "01" -> {
                itemView.ll_lijiquhao.visible()
                itemView.ll_yuyuequhao.gone()
            }
            "02" -> {
                itemView.ll_lijiquhao.gone()
                itemView.ll_yuyuequhao.visible()
            }
        }


        //预约取号
        itemView.tv_yuyuequhao_time.text = "${item.date} ${item.startTime}-${item.endTime}"
        itemView.tv_yuyuequhao_banlishixiang.text = item.businessName
        itemView.tv_yuyuequhao_yanzhengma.text = item.resnumber

        //即时取号
        itemView.tv_lijiquhao_time.text = "${item.date} ${item.startTime}"
        itemView.tv_lijiquhao_current_number.text = item.ticketNo   //当前号码
        itemView.tv_lijiquhao_banlishixiang.text = item.businessName
        itemView.tv_lijiquhao_shengyurenshu.text = item.waitNo

        // Reads adapterPosition at click time, so moved rows report their current position; a row
        // being removed may give -1.
        itemView.tv_yuyuequhao_cancle.setOnClickListener {
            itemClick?.invoke(holder.adapterPosition)
        }

        try {
            // A null resnumber is encoded as an empty string; if QRCodeUtil throws, the trace is
            // printed and the old bitmap stays.
            itemView.iv_erweima.setImageBitmap(QRCodeUtil.createQRCode(item.resnumber.orEmpty(),250))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
