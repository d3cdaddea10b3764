package com.lijieandroid.corelib;

import android.app.Application;
import android.content.Context;

import com.lijieandroid.corelib.base.ActivityManager;

/**
 * The application base: keeps the application context for code that has none at hand, and feeds
 * {@link ActivityManager#getCurrent()} with the activity in the foreground.
 */
public class App extends Application {
    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        registerActivityLifecycleCallbacks(ActivityManager.INSTANCE);
    }
}
