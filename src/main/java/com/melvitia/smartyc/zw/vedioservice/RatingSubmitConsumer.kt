/*
 * Sends the service rating from the rating dialog. The four scores are fixed when the consumer is
 * built, but the comment is read from the view only when the consumer fires, so edits made before
 * then are included.
 */
package com.melvitia.smartyc.zw.vedioservice

import android.view.View
import android.widget.EditText
import com.alibaba.fastjson.JSON
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.vedioservice.attachment.DefaultCustomAttachment
import com.melvitia.smartyc.zw.vedioservice.data.JsonStrPINGJIE
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import io.reactivex.functions.Consumer

/**
 * Sends the four ratings and the comment of the service (message type 101). An empty comment is
 * sent as one space.
 */
class RatingSubmitConsumer(
    private val withView: View,
    private val attitude: Int,
    private val quality: Int,
    private val speed: Int,
    private val platform: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        // ifEmpty covers only zero-length text; a comment of spaces alone is sent as typed.
        val content = withView.findViewById<EditText>(R.id.et_pingjia).text.toString().ifEmpty { " " }
        val vi = withView.context as VideoAndIMActivity
        val json = JSON.toJSONString(JsonStrPINGJIE(101, attitude, quality, speed, platform, content))
        vi.sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(vi.roomId, DefaultCustomAttachment(json)), 101)
    }
}
