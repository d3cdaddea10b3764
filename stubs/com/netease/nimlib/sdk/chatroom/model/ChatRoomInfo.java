// Stand-in for the NetEase IM SDK (the version the code uses is not served): a chat
// room (the stand-in service never hands one out).
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

public interface ChatRoomInfo {
    String getRoomId();

    String getName();

    String getCreator();

    Map<String, Object> getExtension();
}
