// Stand-in for the NetEase IM SDK (the version the code uses is not served): what
// entering a chat room answers (the stand-in service never does).
package com.netease.nimlib.sdk.chatroom.model;

public interface EnterChatRoomResultData {
    ChatRoomInfo getRoomInfo();

    ChatRoomMember getMember();
}
