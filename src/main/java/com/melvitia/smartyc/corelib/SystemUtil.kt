package com.melvitia.smartyc.corelib

import android.os.Build
import com.lijieandroid.corelib.App

/**
 * Facts of the device and of the installed app, sent with requests.
 */
object SystemUtil {
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVersionCode(): Int = App.context.packageManager.getPackageInfo(App.context.packageName, 0).versionCode

    @JvmStatic
    fun getDeviceBrand(): String = Build.BRAND

    @JvmStatic
    fun getSystemModel(): String = Build.MODEL

    @JvmStatic
    fun getSystemVersion(): String = Build.VERSION.RELEASE
}
