package com.talrirel.common.veriface.liveness.view;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

/**
 * Counts down the time allowed for one motion on a CircleTimeView and calls back when it runs
 * out. Runs on the main thread.
 */
public class TimeViewContoller {
    public interface CallBack {
        void onTimeEnd();
    }

    private static final long TOTAL = 10000;
    private static final long TICK = 100;

    private final CircleTimeView timeView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CallBack callBack;
    private long endTime;
    private long left = TOTAL;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left = Math.max(0, endTime - SystemClock.uptimeMillis());
            timeView.setRemaining(left, TOTAL);
            if (left > 0) {
                handler.postDelayed(this, TICK);
            } else if (callBack != null) {
                callBack.onTimeEnd();
            }
        }
    };

    public TimeViewContoller(CircleTimeView timeView) {
        this.timeView = timeView;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /** Shows the view and counts down, from the full time when restart is set, else from where it stopped. */
    public void start(boolean restart) {
        handler.removeCallbacks(tick);
        if (restart || left == 0) left = TOTAL;
        endTime = SystemClock.uptimeMillis() + left;
        timeView.setVisibility(View.VISIBLE);
        tick.run();
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public void hide() {
        stop();
        timeView.setVisibility(View.GONE);
    }
}
