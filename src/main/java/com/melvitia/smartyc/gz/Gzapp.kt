package com.melvitia.smartyc.gz

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.melvitia.smartyc.corelib.MyApp

/**
 * The app's Application. It counts the screens now started, so MainActivity can tell a return
 * from the background (one screen shown) from a return from another screen of the app.
 */
class Gzapp : MyApp() {
    companion object {
        /**
         * Number of activities between onStart and onStop.
         */
        var showActivity = 0
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                showActivity++
            }

            override fun onActivityStopped(activity: Activity) {
                showActivity--
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
