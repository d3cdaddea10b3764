package com.selvenex.ipcam;

import android.text.TextUtils;

import com.selvenex.ipcam.act.util.CC;

import org.json.JSONObject;

/**
 * Pushes an alarm setting to the device itself at its DDNS address, with the video server's
 * address that the device reports its alarms to.
 */
public class AlarmSet {
	private final String ddns;
	private final String server;

	private AlarmSet(String ddns, String server) {
		this.ddns = ddns;
		this.server = server;
	}

	/** Null when the device has no address to reach it at. */
	public static AlarmSet getAlarmSet(VideoInfo vi, CC.Config config) {
		if (vi == null || TextUtils.isEmpty(vi.getDdnsname())) return null;
		return new AlarmSet(vi.getDdnsname(), config.getIp() + ":" + config.getPort() + config.getApp());
	}

	public boolean alarmSet(AlarmConfig config) {
		JSONObject json = Util.call(ddns, "alarm", Util.form(config).add("server", server).build());
		return json != null && json.optBoolean("result");
	}
}
