// Stand-in for the NetEase IM SDK (the version the code uses is not served): the room
// to enter.
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomData {
    public EnterChatRoomData(String roomId) {
    }
}
