/*
 * Speaks a request to make one motion, using the motion names in MotionPagerAdapter, through one
 * text-to-speech engine that is created when first needed. The first playNotice builds the engine
 * and parks its notice in pending. speakPending, run from the engine's init callback, speaks that
 * notice and clears pending. After that, notices are spoken at once. All three methods synchronize
 * on the instance, so the callback and callers see speech and pending consistently.
 */
package com.talrirel.common.veriface.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.talrirel.common.veriface.liveness.view.MotionPagerAdapter;

/**
 * Speaks the motion to make through the platform's text-to-speech.
 */
public class MediaController {
    private static final MediaController instance = new MediaController();
    private TextToSpeech speech;
    private String pending;

    public static MediaController getInstance() {
        return instance;
    }

    public synchronized void playNotice(Context context, int motionType) {
        if (motionType < 0 || motionType >= MotionPagerAdapter.MOTIONS.length) return;
        String notice = "请" + MotionPagerAdapter.MOTIONS[motionType];
        if (speech == null) {
            // The engine starts asynchronously; the notice is spoken once it is ready.
            pending = notice;
            speech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    speakPending(status);
                }
            });
        } else if (pending != null) {
            // Still initialising; the newest notice replaces the waiting one.
            pending = notice;
        } else {
            // QUEUE_FLUSH cuts off any notice still being spoken; the notice text also serves as
            // the utterance id.
            speech.speak(notice, TextToSpeech.QUEUE_FLUSH, null, notice);
        }
    }

    private synchronized void speakPending(int status) {
        if (status == TextToSpeech.SUCCESS && speech != null && pending != null) {
            speech.speak(pending, TextToSpeech.QUEUE_FLUSH, null, pending);
        }
        // pending is cleared whatever the status, so a non-null pending means only that init has
        // not finished.
        pending = null;
    }

    public synchronized void release() {
        if (speech != null) {
            speech.shutdown();
            speech = null;
        }
        pending = null;
    }
}
