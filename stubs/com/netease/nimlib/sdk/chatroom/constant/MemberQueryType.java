// Stand-in for the NetEase IM SDK (the version the code uses is not served): which
// chat room members to fetch.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    NORMAL
}
