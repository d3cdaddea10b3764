/*
 * Every public call goes through call, which joins address and path into an http URL, adds the
 * query pairs with null values sent as empty, sends GET or POST on the shared client and parses
 * the body. Any I/O error, parse error or non-2xx answer comes back as null, which the callers
 * turn into their own empty result. form and parseAlarmConfig write and read the same schedule
 * format, used by setAlarmConfig, AlarmSet and getAlarmConfig.
 */
package com.selvenex.ipcam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Calls of the video server at ip:port/app (CC.config) over HTTP. Every answer is a JSON object;
 * a failed call gives null, false or 0.
 */
public class Util {
	/**
	 * Also used by MediaFetch for its streams; connect waits up to 5 s, each read up to 10 s.
	 */
	static final OkHttpClient client = new OkHttpClient.Builder()
			.connectTimeout(5, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

	/** Rows for VideoListActivity: "title" and the VideoInfo under "vi". */
	public static List<Map<String, Object>> getVideoList(String ipPort, String serial, String key) {
		JSONObject json = call(ipPort, "videoList", null, "serial", serial, "key", key);
		if (json == null) return null;
		JSONArray array = json.optJSONArray("list");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// A missing "list" gives an empty list, while a failed call gives null.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			VideoInfo vi = new VideoInfo(o.optString("id"), o.optString("title"), o.optString("ddnsname"),
					o.optString("homeinfo"), o.optInt("status"));
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", vi.getTitle());
			map.put("vi", vi);
			list.add(map);
		}
		return list;
	}

	public static AlarmConfig getAlarmConfig(String ipPort, String serial, String ddns) {
		return parseAlarmConfig(call(ipPort, "alarmConfig", null, "serial", serial, "ddns", ddns));
	}

	public static boolean setAlarmConfig(String ipPort, String serial, String ddns, AlarmConfig config) {
		// A missing serial or ddns goes as an empty field.
		JSONObject json = call(ipPort, "alarmConfig", form(config).add("serial", orEmpty(serial)).add("ddns", orEmpty(ddns)).build());
		return json != null && json.optBoolean("result");
	}

	/** Fills list with one row ("show") per record of the page, and gives the count of all records. */
	public static int getAlarmList(String ipPort, String ddns, List<Map<String, Object>> list, int page, int pageSize) {
		JSONObject json = call(ipPort, "alarmList", null, "ddns", ddns, "page", String.valueOf(page),
				"pageSize", String.valueOf(pageSize));
		// A failed call adds nothing to list and reports no records.
		if (json == null) return 0;
		JSONArray array = json.optJSONArray("list");
		for (int i = 0; array != null && i < array.length(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("show", array.optString(i));
			list.add(map);
		}
		// The server's count across all pages, not the rows just added; 0 when absent.
		return json.optInt("total");
	}

	public static boolean clearAlarmList(String ipPort, String ddns) {
		JSONObject json = call(ipPort, "alarmClear", new FormBody.Builder().add("ddns", orEmpty(ddns)).build());
		return json != null && json.optBoolean("result");
	}

	/** The config as form fields: status, and the schedule as 7 strings of 24 '0'/'1' joined by ','. */
	static FormBody.Builder form(AlarmConfig config) {
		// With only Sunday 08:00 on, the first group is eight '0', a '1' and fifteen '0', then six
		// all-'0' groups: 168 digits and 6 commas.
		StringBuilder schedule = new StringBuilder();
		for (int day = 0; day < 7; day++) {
			if (day > 0) schedule.append(',');
			for (int hour = 0; hour < 24; hour++) schedule.append(config.isScheduled(day, hour) ? '1' : '0');
		}
		return new FormBody.Builder().add("status", String.valueOf(config.getStatus())).add("schedule", schedule.toString());
	}

	static AlarmConfig parseAlarmConfig(JSONObject json) {
		// An answer without "status" is not a config and is treated like a failed call.
		if (json == null || !json.has("status")) return null;
		AlarmConfig config = new AlarmConfig(json.optInt("status"));
		String[] days = json.optString("schedule").split(",");
		// Missing days or short groups leave those hours off, anything past 7 by 24 is ignored,
		// and any character but '1' means off.
		for (int day = 0; day < 7 && day < days.length; day++)
			for (int hour = 0; hour < 24 && hour < days[day].length(); hour++)
				config.setScheduled(day, hour, days[day].charAt(hour) == '1');
		return config;
	}

	/** GET (body null) or POST http://address/path with the query pairs; null unless a JSON object comes back with 2xx. */
	static JSONObject call(String address, String path, FormBody body, String... query) {
		HttpUrl url = HttpUrl.parse("http://" + address + "/" + path);
		// HttpUrl.parse gives null when the address does not form a valid URL.
		if (url == null) return null;
		HttpUrl.Builder builder = url.newBuilder();
		// Pairs are read as name, value; an unpaired last name is dropped.
		for (int i = 0; i + 1 < query.length; i += 2) builder.addQueryParameter(query[i], orEmpty(query[i + 1]));
		Request.Builder request = new Request.Builder().url(builder.build());
		if (body != null) request.post(body);
		try (Response response = client.newCall(request.build()).execute()) {
			// A body that is not a JSON object throws JSONException, caught below; the response is
			// closed either way.
			return response.isSuccessful() ? new JSONObject(response.body().string()) : null;
		} catch (IOException | JSONException e) {
			return null;
		}
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}
}
