// Stand-in for the NetEase IM SDK (the version the code uses is not served): a chat
// room message.
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;
import java.util.UUID;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * A plain class holding only the type, text, attachment and remote extension, whereas the SDK's
 * chat room message also carries sender, time and send status.
 */
public class ChatRoomMessage {
    private final String uuid = UUID.randomUUID().toString();
    private final MsgTypeEnum msgType;
    private final String content;
    private final MsgAttachment attachment;
    private Map<String, Object> remoteExtension;

    public ChatRoomMessage(MsgTypeEnum msgType, String content, MsgAttachment attachment) {
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
    }

    public String getUuid() {
        return uuid;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }
}
