// Stand-in for the justcode photoutil library (not served by any registry): logs an error through the platform's log.
package com.justcode.hxl.photoutil_libary.uitl;

public final class Log {
    private Log() {
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
