// Stand-in for the NetEase IM SDK (the version the code uses is not served): a chat
// room member (the stand-in service never hands one out).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;

public interface ChatRoomMember {
    String getAccount();

    String getNick();

    MemberType getMemberType();

    String getRoomId();

    void setRoomId(String roomId);
}
