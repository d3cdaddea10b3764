// Stand-in for the NetEase IM SDK (the version the code uses is not served): the
// sign-in state of the IM connection (the code treats value 6 as signed in).
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN(1),
    NET_BROKEN(2),
    CONNECTING(3),
    LOGINING(4),
    LOGINED(6);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** None of these states stops the connection from signing in again by itself. */
    public boolean wontAutoLogin() {
        return false;
    }
}
