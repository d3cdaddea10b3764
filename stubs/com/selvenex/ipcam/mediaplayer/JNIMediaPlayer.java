package com.selvenex.ipcam.mediaplayer;

/**
 * Stand-in for the camera player's native library (JNIMediaPlayer, a decoder that renders
 * recorded camera files to RGB565 frames and PCM audio). No such library exists here: it plays
 * nothing. playerInit fails with -1, the player reports itself stopped, and it renders no data.
 */
public class JNIMediaPlayer {
	public static int playerInit(String url) {
		return -1;
	}

	public static int playerStart() {
		return -1;
	}

	public static void playerPause() {
	}

	public static void playerResume() {
	}

	public static void playerStop() {
	}

	public static void playerSeek(int millis) {
	}

	/** Non-zero: stopped. */
	public static int playerIsStop() {
		return 1;
	}

	public static int getVideoWidth() {
		return 0;
	}

	public static int getVideoHeight() {
		return 0;
	}

	public static int getDuration() {
		return 0;
	}

	public static int getCurrentTime() {
		return 0;
	}

	public static byte[] videoRender() {
		return null;
	}

	public static byte[] audioRender(byte[] codec, int codecLen, byte[] sampleRate, int sampleRateLen, byte[] channels, int channelsLen) {
		return null;
	}
}
