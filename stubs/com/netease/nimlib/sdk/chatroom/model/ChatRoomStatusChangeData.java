// Stand-in for the NetEase IM SDK (the version the code uses is not served): a change
// of a chat room's connection state (the stand-in service never reports one).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.StatusCode;

public interface ChatRoomStatusChangeData {
    StatusCode getStatus();
}
