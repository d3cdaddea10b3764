/*
 * On a submit event, builds a custom chat-room message from four rating cells and the comment
 * field, then sends it through the hosting VideoAndIMActivity. The cells are read only at that
 * moment, so the message carries whatever was last written to them. A cell that was never set is
 * sent as null.
 */
package com.melvitia.smartyc.zw.vedioservice

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.alibaba.fastjson.JSON
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.vedioservice.attachment.DefaultCustomAttachment
import com.melvitia.smartyc.zw.vedioservice.data.JsonStrPINGJIE
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class IMadapterRatingSubmitConsumer<T>(
    private val withView: View,
    private val attitudeOfCustomerService: Ref.ObjectRef<Int?>,
    private val serviceQuality: Ref.ObjectRef<Int?>,
    private val handlingSpeed: Ref.ObjectRef<Int?>,
    private val platformService: Ref.ObjectRef<Int?>
) : Consumer<Any> {
    override fun accept(it: Any) {
        val etPingjia = withView.findViewById<EditText>(R.id.et_pingjia)
        var content = etPingjia.text.toString()
        // An empty comment is replaced by a single space, so the content field is never an empty
        // string.
        if (TextUtils.isEmpty(content)) {
            content = " "
        }
        // This cast throws ClassCastException unless the view's context is a VideoAndIMActivity.
        val vi = withView.context as VideoAndIMActivity
        // The same code, 101, goes into the payload and is also passed to sendMessage.
        val json = JSON.toJSONString(
            JsonStrPINGJIE(
                101,
                attitudeOfCustomerService.element,
                serviceQuality.element,
                handlingSpeed.element,
                platformService.element,
                content
            )
        )
        val attachment = DefaultCustomAttachment(json)
        // The serialized JSON travels as a custom attachment addressed to the activity's roomId.
        val customMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(vi.roomId, attachment)
        vi.sendMessage(customMessage, 101)
    }
}
