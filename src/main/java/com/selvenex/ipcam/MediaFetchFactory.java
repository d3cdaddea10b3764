package com.selvenex.ipcam;

import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;

import org.json.JSONObject;

public class MediaFetchFactory {
	/**
	 * Asks the device at its DDNS address for its state (GET /info); null when it cannot be
	 * reached. Runs on a worker thread.
	 */
	public static MediaFetch makeMeidaFetch(Handler handler, SurfaceView surfaceView, VideoInfo vi) {
		if (vi == null || TextUtils.isEmpty(vi.getDdnsname())) return null;
		JSONObject info = Util.call(vi.getDdnsname(), "info", null);
		if (info == null) return null;
		return new MediaFetch(handler, surfaceView, vi.getDdnsname(), info.optInt("direction"));
	}
}
