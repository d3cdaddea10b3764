package com.melvitia.smartyc.zw.vedioservice.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A custom chat-room message: content is the message's own JSON. On the wire it travels as
 * {"data": content}, which CustomAttachParser reads back.
 */
public class DefaultCustomAttachment implements MsgAttachment {
    private final String content;

    public DefaultCustomAttachment(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"data\":" + content + "}";
    }
}
