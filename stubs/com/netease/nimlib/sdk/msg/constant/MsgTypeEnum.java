// Stand-in for the NetEase IM SDK (the version the code uses is not served): the kind
// of a message, by the values the code checks (0 text, 1 image, 100 custom).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    TEXT(0),
    IMAGE(1),
    CUSTOM(100);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
