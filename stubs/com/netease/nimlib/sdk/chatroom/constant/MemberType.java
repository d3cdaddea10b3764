// Stand-in for the NetEase IM SDK (the version the code uses is not served): the role
// of a chat room member.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberType {
    GUEST(-1);

    private final int value;

    MemberType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
