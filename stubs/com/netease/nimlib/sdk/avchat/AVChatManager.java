// Stand-in for the NetEase audio/video chat SDK (the version the code uses is not served): it needs its vendor's
// servers, so joining or leaving a room answers through the callback with an exception saying that it is not
// available here; no video is set up and no event is reported.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturer;
import com.netease.nrtc.video.render.IVideoRender;

public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();
    private boolean localAudioMuted;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    public void enableRtc() {
    }

    public void disableRtc() {
    }

    public void enableVideo() {
    }

    public void disableVideo() {
    }

    public void stopVideoPreview() {
    }

    public void setupVideoCapturer(AVChatVideoCapturer capturer) {
    }

    public <T> void setParameter(AVChatParameters.Key<T> key, T value) {
    }

    public void joinRoom2(String roomName, AVChatType type, AVChatCallback<AVChatData> callback) {
        unavailable(callback);
    }

    public void leaveRoom2(String roomName, AVChatCallback<Void> callback) {
        unavailable(callback);
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
    }

    public boolean setupLocalVideoRender(IVideoRender render, boolean mirror, int scalingType) {
        return false;
    }

    public boolean setupRemoteVideoRender(String account, IVideoRender render, boolean mirror, int scalingType) {
        return false;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void muteLocalVideo(boolean mute) {
    }

    public void enableAudienceRole(boolean audience) {
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    private static void unavailable(AVChatCallback<?> callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onException(
                    new UnsupportedOperationException("Audio/video chat is not available here")));
        }
    }
}
