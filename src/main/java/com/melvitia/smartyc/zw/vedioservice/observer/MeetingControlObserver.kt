/*
 * Handles meeting-control callbacks from ChatRoomMemberCache for the activity's room. Each handler
 * that acts first asks checkRoom whether to ignore the notification. Accepting switches the local
 * user to a muted audience role and marks RTS as open. Permission responses record each listed
 * account as permitted. A permission query is answered with a STATUS_RESPONSE notification naming
 * the local account, only when that account holds permission. The remaining callbacks do nothing.
 */
package com.melvitia.smartyc.zw.vedioservice.observer

import android.text.TextUtils
import android.util.Log
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.melvitia.smartyc.zw.vedioservice.VideoAndIMActivity
import com.melvitia.smartyc.zw.vedioservice.attachment.command.MeetingOptCommand
import com.melvitia.smartyc.zw.vedioservice.helper.ChatRoomMemberCache
import com.melvitia.smartyc.zw.vedioservice.helper.MsgHelper
import fendeto.atputian.com.zhengwu.utils.storage.SharedPref

class MeetingControlObserver(var activity: VideoAndIMActivity) :
    ChatRoomMemberCache.MeetingControlObserver {

    override fun onStatusNotify(roomID: String?, accounts: List<String>?) {}

    override fun onAccept(roomID: String?) {
        // The !! throws on a null room id before the room check runs.
        if (checkRoom(roomID!!)) {
            return
        }
        chooseSpeechType()
    }

    override fun onReject(roomID: String?) {

    }

    override fun onHandsUp(roomID: String?, account: String?) {}

    override fun onHandsDown(roomID: String?, account: String?) {}

    override fun onPermissionResponse(roomId: String?, accounts: List<String>?) {
        if (checkRoom(roomId!!)) {
            return
        }
        // Saves every account in the response; a null list throws.
        for (s in accounts!!) {
            Log.i(activity.TAG, "on permission response, account:" + s)
            ChatRoomMemberCache.getInstance().savePermissionMemberbyId(roomId, s)

        }
    }

    override fun onSendMyPermission(roomID: String?, toAccount: String?) {
        if (checkRoom(roomID!!)) {
            return
        }
        // Stays silent when the local account has no permission.
        if (ChatRoomMemberCache.getInstance().hasPermission(roomID, SharedPref.account)) {
            val users = ArrayList<String>(1)
            users.add(SharedPref.account)
            MsgHelper.getInstance().sendP2PCustomNotification(
                roomID,
                MeetingOptCommand.STATUS_RESPONSE.value, toAccount, users
            )
        }
    }

    override fun onSaveMemberPermission(roomID: String?, accounts: List<String>?) {
        if (checkRoom(roomID!!)) {
        }
    }


    /**
     * Returns true when the notification should be skipped: the activity has no room id, or a
     * different one. Example: activity room "r1" and notification "r2" gives true, so the handler
     * returns.
     */
    fun checkRoom(roomID: String?): Boolean {
        return if (TextUtils.isEmpty(activity.roomId)) true else activity.roomId != roomID
    }

    /**
     * Local audio and video are both muted along with the audience role. isRTSOpen is set last.
     */
    fun chooseSpeechType() {
        AVChatManager.getInstance().enableAudienceRole(true)
        AVChatManager.getInstance().muteLocalAudio(true)
        AVChatManager.getInstance().muteLocalVideo(true)
        ChatRoomMemberCache.getInstance().isRTSOpen = true
    }

}
