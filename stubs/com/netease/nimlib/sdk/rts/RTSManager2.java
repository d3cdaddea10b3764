// Stand-in for the NetEase real-time session SDK (no registry serves it, and it needs its vendor's servers):
// leaving a session answers through the callback with an exception saying that it is not available here.
package com.netease.nimlib.sdk.rts;

import android.os.Handler;
import android.os.Looper;

public class RTSManager2 {
    private static final RTSManager2 INSTANCE = new RTSManager2();

    public static RTSManager2 getInstance() {
        return INSTANCE;
    }

    public void leaveSession(String sessionId, RTSCallback<Void> callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onException(
                    new UnsupportedOperationException("Real-time sessions are not available here")));
        }
    }
}
