/*
 * On a click, sends the item's typed input to the chat room as a custom message and then marks the
 * item submitted. If the input is empty, a short toast is shown and nothing is sent.
 */
package com.melvitia.smartyc.zw.vedioservice

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.melvitia.smartyc.zw.vedioservice.attachment.DefaultCustomAttachment
import com.melvitia.smartyc.zw.vedioservice.data.IMdata
import com.melvitia.smartyc.zw.vedioservice.data.JsonStrINPUT
import kotlin.jvm.internal.Ref

internal class IMadapterSubmitInputClickListener(
    private val withView: View,
    private val adapter: IMadapter,
    private val item: Ref.ObjectRef<IMdata?>,
    private val position: Int
) : View.OnClickListener{
    override fun onClick(v: View?) {
        // TextUtils.isEmpty treats both null and "" as empty, so a null input also stops here.
        if (TextUtils.isEmpty(item.element!!.input)) {
            Toast.makeText(withView.context, "添加内容后才能提交哦~", Toast.LENGTH_SHORT).show()
            return
        }
        // This cast throws unless the view's context is a VideoAndIMActivity.
        val vi = withView.context as VideoAndIMActivity
        val json = JSON.toJSONString(
            JsonStrINPUT(
                102,
                item.element!!.input,
                item.element!!.id
            )
        )
        val attachment = DefaultCustomAttachment(json)
        val customMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(vi.roomId, attachment)
        vi.sendMessage(customMessage, 102)
        // isSubmit is set only after sendMessage returns without throwing.
        item.element!!.isSubmit = true
    }
}
