// Stand-in for the NetEase IM SDK (the version the code uses is not served): reads a
// custom attachment back from its JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String json);
}
