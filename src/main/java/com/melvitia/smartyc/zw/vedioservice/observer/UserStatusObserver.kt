/*
 * Watches the IM user's login status. When the SDK reports a status it will not log back in from
 * by itself, the observer leaves the chat room and closes the activity. For a status whose value
 * is 6, it builds a UserInfoMessage from 109, the static accid and the activity's gzid. It then
 * wraps that message as JSON in a custom attachment and sends it to the room through the activity.
 */
package com.melvitia.smartyc.zw.vedioservice.observer

import android.util.Log
import com.alibaba.fastjson.JSON
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.melvitia.smartyc.zw.vedioservice.VideoAndIMActivity
import com.melvitia.smartyc.zw.vedioservice.attachment.DefaultCustomAttachment
import com.melvitia.smartyc.zw.vedioservice.data.UserInfoMessage

/**
 * 用户状态（登录、被踢）
 */
class UserStatusObserver(var activity: VideoAndIMActivity) : Observer<StatusCode> {

 override fun onEvent(statusCode: StatusCode?) {
  if (statusCode?.wontAutoLogin()!!) {
   NIMClient.getService(ChatRoomService::class.java).exitChatRoom(activity.roomId)

   activity.finish()
  }

  Log.d("statusCode_statusCode",""+statusCode.value)

  if(statusCode.value==6){
   val userInfoMessage = UserInfoMessage(
    109,
    VideoAndIMActivity.accid,
    activity.gzid
   )
   val json: String = JSON.toJSONString(userInfoMessage)
   val attachment: MsgAttachment = DefaultCustomAttachment(json)

   val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
    activity.roomId,
    attachment
   )
   // The same 109 goes both inside the JSON payload and as sendMessage's second argument.
   activity.sendMessage(message,109)

  }
 }


}
