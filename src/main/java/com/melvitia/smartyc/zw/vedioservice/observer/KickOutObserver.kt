/*
 * Reacts to chat-room kick-out events by showing a toast picked by the kick-out reason, then
 * finishing the activity. An invalid room only shows a toast when the local account is not the
 * room creator. A manager kick-out shows its own string. Any other reason, including a null event,
 * shows the reason in the text. The activity finishes after every event.
 */
package com.melvitia.smartyc.zw.vedioservice.observer

import android.util.Log
import android.widget.Toast
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.vedioservice.VideoAndIMActivity
import fendeto.atputian.com.zhengwu.utils.storage.SharedPref

class KickOutObserver(var activity: VideoAndIMActivity) : Observer<ChatRoomKickOutEvent> {
    override fun onEvent(chatRoomKickOutEvent: ChatRoomKickOutEvent?) {
        if (chatRoomKickOutEvent?.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
            if (activity.roomInfo!!.creator != SharedPref.account) {
                activity.toast?.setText(R.string.meeting_closed)
                activity.toast?.setDuration(activity.toastTime)
                activity.toast?.show()
            }
        } else if (chatRoomKickOutEvent?.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER) {

            activity.toast?.setText(R.string.kick_out_by_master)
            activity.toast?.setDuration(activity.toastTime)
            activity.toast?.show()
        } else {

            activity.toast?.setText("被踢出聊天室，reason:" + chatRoomKickOutEvent?.getReason())
            activity.toast?.setDuration(activity.toastTime)
            activity.toast?.show()
        }
        // This log text is the same for every reason.
        Log.d("退出提醒","退出原因：坐席关闭了")
         activity!!.finish()
    }
}
