// Stand-in for the NetEase audio/video chat SDK (the version the code uses is not served):
// the kind of call.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    VIDEO
}
