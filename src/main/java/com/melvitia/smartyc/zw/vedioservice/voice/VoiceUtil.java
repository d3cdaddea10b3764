package com.melvitia.smartyc.zw.vedioservice.voice;

import android.content.Context;
import android.media.AudioManager;

/**
 * Reads the device volumes that the agent is told about.
 */
public class VoiceUtil {

    /**
     * The audio streams whose volume can be read.
     */
    public enum AudioMangerTag {
        VOICE_CALL(AudioManager.STREAM_VOICE_CALL),
        MUSIC(AudioManager.STREAM_MUSIC),
        RING(AudioManager.STREAM_RING);

        final int stream;

        AudioMangerTag(int stream) {
            this.stream = stream;
        }
    }

    private static final VoiceUtil INSTANCE = new VoiceUtil();
    private AudioManager audioManager;

    public static VoiceUtil getInstance() {
        return INSTANCE;
    }

    public VoiceUtil init(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        return this;
    }

    /**
     * The current volume of the stream; 0 before init.
     */
    public int getCurrentVolume(AudioMangerTag tag) {
        return audioManager == null ? 0 : audioManager.getStreamVolume(tag.stream);
    }
}
