package com.selvenex.ipcam.act.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account's stored values ("PhoneSerial", "video_time_out" ...), kept in the "account"
 * preferences; a key never stored gives null.
 */
public class ServiceForAccount {
	private final SharedPreferences preferences;

	public ServiceForAccount(Context context) {
		preferences = context.getSharedPreferences("account", Context.MODE_PRIVATE);
	}

	public String getValueByKey(String key) {
		return preferences.getString(key, null);
	}
}
