// Stand-in for the NetEase IM SDK (the version the code uses is not served): being put
// out of a chat room (the stand-in service never reports one).
package com.netease.nimlib.sdk.chatroom.model;

public interface ChatRoomKickOutEvent {
    ChatRoomKickOutReason getReason();

    enum ChatRoomKickOutReason {
        CHAT_ROOM_INVALID,
        KICK_OUT_BY_MANAGER
    }
}
