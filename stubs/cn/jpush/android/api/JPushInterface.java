// Stand-in for JPush (no registry serves it; push needs the vendor's servers): init makes a random registration
// id on first run and keeps it in the app's SharedPreferences; nothing is ever pushed.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class JPushInterface {
    private static final String PREFS = "push_registration";
    private static final String KEY_ID = "registration_id";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(KEY_ID)) {
            String id = Long.toHexString(new SecureRandom().nextLong() & Long.MAX_VALUE);
            prefs.edit().putString(KEY_ID, id).apply();
        }
    }

    /** The id init made, or "" before the first init, as with a device not yet registered. */
    public static String getRegistrationID(Context context) {
        return context == null ? "" : prefs(context).getString(KEY_ID, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
