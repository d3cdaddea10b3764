package com.selvenex.ipcam;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioTrack;
import android.os.Environment;
import android.os.Handler;
import android.view.SurfaceView;

import com.selvenex.ipcam.mediaplayer.MediaPlayerUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The live view of one device: JPEG frames read from http://ddns/video (an MJPEG stream) are
 * drawn on the surface, and audio is 16-bit mono 8 kHz PCM from http://ddns/audio. Controls go to
 * http://ddns/control?cmd=..&value=.. off the UI thread. Tells the screen through its handler:
 * 1 connected, 3 a message, 4 an error that closes the screen.
 */
public class MediaFetch {
	private final Handler handler;
	private volatile SurfaceView surfaceView;
	private final String ddns;
	private int cameraDirection;
	private volatile boolean running;
	private volatile int sumSize;
	private volatile Bitmap lastFrame;
	private volatile Call video, audio;
	private final ExecutorService commands = Executors.newSingleThreadExecutor();

	MediaFetch(Handler handler, SurfaceView surfaceView, String ddns, int cameraDirection) {
		this.handler = handler;
		this.surfaceView = surfaceView;
		this.ddns = ddns;
		this.cameraDirection = cameraDirection;
	}

	public void start() {
		running = true;
		new Thread() {
			public void run() {
				video = open("video");
				try (Response response = video.execute()) {
					if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
					handler.sendEmptyMessage(1);
					readFrames(response.body().byteStream());
				} catch (IOException e) {
					// told below, unless closed
				}
				if (running) handler.sendMessage(handler.obtainMessage(4, "视频连接中断"));
			}
		}.start();
	}

	/** Frames are cut out of the stream from each JPEG start marker (FF D8) to its end marker (FF D9). */
	private void readFrames(InputStream in) throws IOException {
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		boolean inFrame = false;
		int prev = -1, b;
		while (running && (b = in.read()) != -1) {
			sumSize++;
			if (!inFrame && prev == 0xFF && b == 0xD8) {
				inFrame = true;
				frame.reset();
				frame.write(0xFF);
			}
			if (inFrame) {
				frame.write(b);
				if (prev == 0xFF && b == 0xD9) {
					inFrame = false;
					byte[] data = frame.toByteArray();
					Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					if (bitmap != null) {
						lastFrame = bitmap;
						SurfaceView view = surfaceView;
						MediaPlayerUtils.showBitMap(bitmap, view.getWidth(), view.getHeight(), view.getHolder(), 1);
					}
				}
			}
			prev = b;
		}
	}

	public void close() {
		running = false;
		if (audio != null) endAudio();
		if (video != null) video.cancel();
		commands.shutdown();
	}

	public int getCameraDirection() {
		return cameraDirection;
	}

	public void setCameraDirection(int direction) {
		cameraDirection = direction;
		command("direction", direction);
	}

	public void setSurfaceView(SurfaceView surfaceView) {
		this.surfaceView = surfaceView;
	}

	public void startTalk() {
		command("talk", 1);
	}

	public void endTalk() {
		command("talk", 0);
	}

	public void startAudio() {
		command("audio", 1);
		final Call call = open("audio");
		audio = call;
		new Thread() {
			public void run() {
				AudioTrack track = MediaPlayerUtils.createPlayer(16, 8000, 1);
				if (track == null) return;
				try (Response response = call.execute()) {
					InputStream in = response.body().byteStream();
					byte[] buffer = new byte[1024];
					int n;
					track.play();
					while ((n = in.read(buffer)) != -1) track.write(buffer, 0, n);
				} catch (IOException e) {
					// ended by endAudio, or the device stopped sending
				} finally {
					track.release();
				}
			}
		}.start();
	}

	public void endAudio() {
		if (audio != null) audio.cancel();
		audio = null;
		command("audio", 0);
	}

	/** Bytes received from the device so far. */
	public int getSumSize() {
		return sumSize;
	}

	/** Saves the frame on show as a JPEG in the app's pictures folder. */
	public void snap() {
		Bitmap bitmap = lastFrame;
		if (bitmap == null) {
			handler.sendMessage(handler.obtainMessage(3, "暂无画面"));
			return;
		}
		File dir = surfaceView.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		File file = new File(dir == null ? surfaceView.getContext().getFilesDir() : dir, "snap_" + System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			handler.sendMessage(handler.obtainMessage(3, "快照已保存：" + file.getPath()));
		} catch (IOException e) {
			handler.sendMessage(handler.obtainMessage(3, "快照保存失败"));
		}
	}

	/** Moves to preset position 1..4. */
	public void preGo(int preset) {
		command("preset", preset);
	}

	/** Pan/tilt in direction 0..3 as the screen's buttons and drags send it; 6 stops. */
	public void ptzGo(int direction) {
		command("ptz", direction);
	}

	public void light(boolean on) {
		command("light", on ? 1 : 0);
	}

	public void aircondition(boolean on) {
		command("aircondition", on ? 1 : 0);
	}

	/** 0 stop, 1 open, 2 close. */
	public void curtain(int action) {
		command("curtain", action);
	}

	private Call open(String path) {
		return Util.client.newCall(new Request.Builder().url("http://" + ddns + "/" + path).build());
	}

	private void command(final String cmd, final int value) {
		if (commands.isShutdown()) return;
		commands.execute(new Runnable() {
			public void run() {
				Util.call(ddns, "control", null, "cmd", cmd, "value", String.valueOf(value));
			}
		});
	}
}
