package com.melvitia.smartyc.zw.vedioservice.helper;

import java.util.Map;

/**
 * The meeting events of the video room that the room's state observer also handles.
 */
public interface VideoListener {
    void onReportSpeaker1(Map<String, Integer> map);

    void onVideoOn1(String account);

    void onVideoOff1(String account);

    void onUserLeave1(String account);

    void onAcceptConfirm1();

    void onKickOutSuccess1(String account);

    void onTabChange1(boolean notify);
}
