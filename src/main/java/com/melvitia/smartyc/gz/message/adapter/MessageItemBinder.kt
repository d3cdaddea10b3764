package com.melvitia.smartyc.gz.message.adapter

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.RxBus
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.message.bean.Message

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import me.drakeet.multitype.ItemViewBinder
import com.melvitia.smartyc.corelib.MESSAGE_READ_MESSAGE

class MessageItemBinder(private val onItemClick: (Message) -> Unit) :
    ItemViewBinder<Message, MessageItemBinder.ViewHolder>() {
    /**
     * Adapter position of the last tapped item, or -1 when none is selected; one instance is
     * shared by every row.
     */
    var detailsPosition = -1

    /** Time of the last accepted tap, shared by every row so a rebind keeps the window. */
    private var lastClickTime = -TimeUnit.SECONDS.toMillis(1)
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): MessageItemBinder.ViewHolder {
        val view = inflater.inflate(R.layout.layout_message_item, parent, false)
        return MessageItemBinder.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: MessageItemBinder.ViewHolder, item: Message) {
        with(holder.itemView) {
            // Any other readState, null included, leaves the dot as this recycled view last had
            // it.
            when (item.readState) {
                "N" -> findViewById<View>(R.id.cycle_red).visible()
                "Y" -> findViewById<View>(R.id.cycle_red).gone()
            }
            findViewById<TextView>(R.id.tv_time_message).text = item.createdTime
            findViewById<TextView>(R.id.tv_title_message).text = item.title
            findViewById<TextView>(R.id.tv_content_message).text = item.content
            findViewById<ImageView>(R.id.message_icon_image_view).apply {
                when (item.jumpType) {
                    "1", "3", "4" -> setImageResource(R.drawable.icon_my_info_tingche)
                    "7" -> {
                        // This overwrites the title set above for jumpType "7", so it must run
                        // after it.
                        this@with.findViewById<TextView>(R.id.tv_title_message).text = "订单推送"
                        setImageResource(R.drawable.icon_my_info_dingdan)
                    }
                    else -> setImageResource(R.drawable.icon_my_info_zhengwu)
                }
            }
        }
        RxView.clicks(holder.itemView)
            .throttleFirst(1, TimeUnit.SECONDS)//防止快速点击造成2次跳转
            .filter {
                val now = SystemClock.elapsedRealtime()
                (now - lastClickTime >= TimeUnit.SECONDS.toMillis(1)).also { if (it) lastClickTime = now }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Tapping the selected item again clears the selection; either way every row
                // rebinds.
                if (detailsPosition == getPosition(holder)) {
                    detailsPosition = -1
                    adapter.notifyDataSetChanged()
                } else {
                    detailsPosition = getPosition(holder)
                    // The item is marked read before the rebind so its dot hides at once. The
                    // post, with code 1 and the id, is skipped when messageId is null.
                    if ("N" == item.readState) {
                        item.readState = "Y"
                        item.messageId?.let { RxBus.post(com.lijieandroid.corelib.rx.Message(MESSAGE_READ_MESSAGE, it)) }
                    }
                    adapter.notifyDataSetChanged()
                }
                onItemClick.invoke(item)
            }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
