package com.melvitia.smartyc.zw

import android.content.Context
import com.lijieandroid.corelib.App

/**
 * The government-affairs module's hold on the application context. The app's own Application
 * (an App) sets it when it starts, so it is there before any screen or stored setting is read.
 */
object ZwApp {
    val context: Context
        get() = App.context
}
