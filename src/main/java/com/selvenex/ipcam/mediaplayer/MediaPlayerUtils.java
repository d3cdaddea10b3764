package com.selvenex.ipcam.mediaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.view.SurfaceHolder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MediaPlayerUtils {
	/** Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05". */
	public static String timeFormat(int seconds) {
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/** The 4 bytes the native player fills, in the device's (little-endian) order. */
	public static int byteArray2Int(byte[] bytes) {
		return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
	}

	/** A streaming PCM track: bits 8 or 16, channels 1 or 2; null for other values. */
	public static AudioTrack createPlayer(int bits, int sampleRate, int channels) {
		if ((bits != 8 && bits != 16) || (channels != 1 && channels != 2) || sampleRate <= 0) return null;
		int channelConfig = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
		int encoding = bits == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
		int size = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding);
		if (size <= 0) return null;
		return new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, encoding, size, AudioTrack.MODE_STREAM);
	}

	public static Bitmap rgb565ToBitmap(byte[] data, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
		return bitmap;
	}

	/**
	 * Draws the frame on the surface: mode 0 stretches it over the window, 1 fits it keeping its
	 * proportions, 2 shows it at its own size; 1 and 2 are centred on black.
	 */
	public static void showBitMap(Bitmap bitmap, int windowWidth, int windowHeight, SurfaceHolder holder, int mode) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		if (mode == 0) {
			w = windowWidth;
			h = windowHeight;
		} else if (mode == 1) {
			float scale = Math.min((float) windowWidth / w, (float) windowHeight / h);
			w = (int) (w * scale);
			h = (int) (h * scale);
		}
		int left = (windowWidth - w) / 2, top = (windowHeight - h) / 2;
		Canvas canvas = holder.lockCanvas();
		if (canvas == null) return;
		canvas.drawColor(Color.BLACK);
		canvas.drawBitmap(bitmap, null, new Rect(left, top, left + w, top + h), null);
		holder.unlockCanvasAndPost(canvas);
	}
}
