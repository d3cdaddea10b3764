package com.melvitia.smartyc.zw.vedioservice.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Reads a received custom message, {"data": {...}}, back into a DefaultCustomAttachment. Text that
 * is no JSON object, or has no "data", is kept whole.
 */
public class CustomAttachParser implements MsgAttachmentParser {
    @Override
    public MsgAttachment parse(String json) {
        try {
            JSONObject object = JSON.parseObject(json);
            String data = object == null ? null : object.getString("data");
            return new DefaultCustomAttachment(data == null ? json : data);
        } catch (Exception e) {
            return new DefaultCustomAttachment(json);
        }
    }
}
