// Stand-in for the NetEase audio/video chat SDK (the version the code uses is not served):
// the keys of call settings.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatParameters {
    public static final Key<Integer> KEY_SESSION_MULTI_MODE_USER_ROLE = new Key<>();

    public static final class Key<T> {
    }
}
