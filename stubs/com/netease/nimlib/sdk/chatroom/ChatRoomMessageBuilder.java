// Stand-in for the NetEase IM SDK (the version the code uses is not served): makes
// the messages to send to a chat room.
package com.netease.nimlib.sdk.chatroom;

import java.io.File;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public final class ChatRoomMessageBuilder {
    private ChatRoomMessageBuilder() {
    }

    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        return new ChatRoomMessage(MsgTypeEnum.CUSTOM, null, attachment);
    }

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        return new ChatRoomMessage(MsgTypeEnum.TEXT, text, null);
    }

    public static ChatRoomMessage createChatRoomImageMessage(String roomId, File file, String displayName) {
        return new ChatRoomMessage(MsgTypeEnum.IMAGE, displayName, null);
    }
}
