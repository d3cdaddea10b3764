/*
 * A process-wide singleton that keeps per-room state keyed by room id: member records by account,
 * the accounts allowed to speak, and the map from video view to account. Most accessors
 * synchronize on the instance, but observer registration and the RTS flag do not. saveMyMember
 * stores the member under the lock, then notifies outside it over a copy of the observer list, so
 * an observer may unregister while being told.
 */
package com.melvitia.smartyc.zw.vedioservice.helper;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the app knows of each chat room while in it: the members met, who may speak, and which
 * video view shows whom. Everything of a room goes with clearRoomCache.
 */
public class ChatRoomMemberCache {

    /**
     * Told of changes to a room's members and managers.
     */
    public interface RoomMsgObserver {
        void onAddRoomMember(List<ChatRoomMember> data);

        void onAddRoomManager(List<ChatRoomMember> data);

        void onRemoveRoomManager(List<ChatRoomMember> data);

        void onUpdate(List<ChatRoomMember> data);
    }

    /**
     * Told of the meeting commands that members send each other.
     */
    public interface MeetingControlObserver {
        void onStatusNotify(String roomID, List<String> accounts);

        void onAccept(String roomID);

        void onReject(String roomID);

        void onHandsUp(String roomID, String account);

        void onHandsDown(String roomID, String account);

        void onPermissionResponse(String roomId, List<String> accounts);

        void onSendMyPermission(String roomID, String toAccount);

        void onSaveMemberPermission(String roomID, List<String> accounts);
    }

    private static final ChatRoomMemberCache INSTANCE = new ChatRoomMemberCache();

    /**
     * Room id to (account to member); the inner map is made when the first member of a room is
     * saved.
     */
    private final Map<String, Map<String, ChatRoomMember>> members = new HashMap<>();
    /**
     * Room id to the accounts that may speak; hasPermission treats a room with no set as having no
     * one.
     */
    private final Map<String, Set<String>> permissions = new HashMap<>();
    /**
     * Room id to (view index to account), holding the map exactly as saveImageMap received it.
     */
    private final Map<String, Map<Integer, String>> imageMaps = new HashMap<>();
    private final List<RoomMsgObserver> roomMsgObservers = new ArrayList<>();
    /**
     * Not tied to any room, so clearRoomCache leaves it unchanged.
     */
    private boolean rtsOpen = false;

    public static ChatRoomMemberCache getInstance() {
        return INSTANCE;
    }

    /**
     * Drops the room from all three per-room maps; observers and the RTS flag remain, and an
     * unknown id changes nothing.
     */
    public synchronized void clearRoomCache(String roomId) {
        members.remove(roomId);
        permissions.remove(roomId);
        imageMaps.remove(roomId);
    }

    /**
     * Keeps one's own member record, under its room, and tells the room observers.
     */
    public void saveMyMember(ChatRoomMember member) {
        synchronized (this) {
            Map<String, ChatRoomMember> room = members.get(member.getRoomId());
            // A member saved twice under the same room and account replaces the earlier record.
            if (room == null) members.put(member.getRoomId(), room = new HashMap<>());
            room.put(member.getAccount(), member);
        }
        for (RoomMsgObserver observer : new ArrayList<>(roomMsgObservers)) {
            observer.onAddRoomMember(Collections.singletonList(member));
        }
    }

    public synchronized ChatRoomMember getChatRoomMember(String roomId, String account) {
        Map<String, ChatRoomMember> room = members.get(roomId);
        return room == null ? null : room.get(account);
    }

    public void registerRoomMsgObserver(RoomMsgObserver observer, boolean register) {
        if (register) {
            // The contains check keeps an observer from being added twice, so it is told once per
            // change.
            if (!roomMsgObservers.contains(observer)) roomMsgObservers.add(observer);
        } else {
            roomMsgObservers.remove(observer);
        }
    }

    public synchronized boolean hasPermission(String roomId, String account) {
        Set<String> room = permissions.get(roomId);
        return room != null && room.contains(account);
    }

    /**
     * Adding an account that is already present changes nothing, since the set keeps one copy.
     */
    public synchronized void savePermissionMemberbyId(String roomId, String account) {
        Set<String> room = permissions.get(roomId);
        if (room == null) permissions.put(roomId, room = new HashSet<>());
        room.add(account);
    }

    public synchronized void removePermissionMem(String roomId, String account) {
        Set<String> room = permissions.get(roomId);
        // An unknown room or account is ignored, and an emptied set stays in the map until
        // clearRoomCache.
        if (room != null) room.remove(account);
    }

    /**
     * Which account each video view (by index) shows; null until saved.
     */
    public synchronized Map<Integer, String> getImageMap(String roomId) {
        return imageMaps.get(roomId);
    }

    public synchronized void saveImageMap(String roomId, Map<Integer, String> imageMap) {
        imageMaps.put(roomId, imageMap);
    }

    public boolean isRTSOpen() {
        return rtsOpen;
    }

    public void setRTSOpen(boolean rtsOpen) {
        this.rtsOpen = rtsOpen;
    }
}
