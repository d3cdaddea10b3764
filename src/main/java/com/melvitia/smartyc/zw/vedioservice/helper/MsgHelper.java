package com.melvitia.smartyc.zw.vedioservice.helper;

import com.alibaba.fastjson.JSONObject;
import com.melvitia.smartyc.zw.vedioservice.attachment.DefaultCustomAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;

import java.util.List;

/**
 * Sends the meeting commands of the video room.
 */
public class MsgHelper {
    private static final MsgHelper INSTANCE = new MsgHelper();

    public static MsgHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Sends command to toAccount in the room roomId, with the accounts it is about, as a custom
     * message {"command", "room_id", "to", "uids"}.
     */
    public void sendP2PCustomNotification(String roomId, int command, String toAccount, List<String> accounts) {
        JSONObject json = new JSONObject();
        json.put("command", command);
        json.put("room_id", roomId);
        json.put("to", toAccount);
        json.put("uids", accounts);
        NIMClient.getService(ChatRoomService.class).sendMessage(
                ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, new DefaultCustomAttachment(json.toJSONString())), false);
    }
}
