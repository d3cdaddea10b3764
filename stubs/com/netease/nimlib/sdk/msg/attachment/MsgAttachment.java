// Stand-in for the NetEase IM SDK (the version the code uses is not served): what a
// message carries beside its text.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
