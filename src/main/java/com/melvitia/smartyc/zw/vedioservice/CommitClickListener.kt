/*
 * A click handler for one input-form row of the agent chat: it checks the typed text, wraps it as
 * JSON with the form's id in a custom chat-room attachment and hands that to the hosting
 * VideoAndIMActivity, which does the sending.
 */
package com.melvitia.smartyc.zw.vedioservice

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.melvitia.smartyc.zw.vedioservice.attachment.DefaultCustomAttachment
import com.melvitia.smartyc.zw.vedioservice.data.IMdata
import com.melvitia.smartyc.zw.vedioservice.data.JsonStrINPUT
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder

/**
 * Sends what the user typed into an agent's input form (message type 102) and marks it sent.
 */
class CommitClickListener(
    private val withView: View,
    private val adapter: IMadapter,
    private val item: IMdata,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Empty or null input stops here with a toast, so nothing is sent and isSubmit stays as it
        // was.
        if (TextUtils.isEmpty(item.input)) {
            Toast.makeText(withView.context, "添加内容后才能提交哦~", Toast.LENGTH_SHORT).show()
            return
        }
        // The cast holds only while the row's view lives inside VideoAndIMActivity; any other
        // context throws ClassCastException.
        val vi = withView.context as VideoAndIMActivity
        val json = JSON.toJSONString(JsonStrINPUT(102, item.input, item.id))
        val customMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(vi.roomId, DefaultCustomAttachment(json))
        vi.sendMessage(customMessage, 102)
        // The flag is set as soon as sendMessage returns.
        item.isSubmit = true
    }
}
