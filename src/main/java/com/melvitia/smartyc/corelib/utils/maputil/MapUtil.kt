/*
 * The has methods tell whether a map app's package is installed; the myLocation2Where methods
 * build that app's route URI from the destination and start it.
 */
package com.melvitia.smartyc.corelib.utils.maputil

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Opens a route from here to a place in one of the map apps that are installed.
 */
class MapUtil private constructor(private val context: Context) {
    /**
     * Checks by package name only.
     */
    fun hasBaiduMap() = isInstalled(BAIDU)

    fun hasGaodeMap() = isInstalled(GAODE)

    fun hasTencentMap() = isInstalled(TENCENT)

    /**
     * The name is URI-encoded, so characters such as | or & in it cannot cut the query short.
     */
    fun myLocation2WhereByBaidu(lat: Float, lng: Float, name: String) =
        open("baidumap://map/direction?destination=latlng:$lat,$lng|name:${Uri.encode(name)}&mode=driving")

    fun myLocation2WhereByGaode(lat: Float, lng: Float, name: String) =
        open("amapuri://route/plan/?dlat=$lat&dlon=$lng&dname=${Uri.encode(name)}&dev=0&t=0")

    fun myLocation2WhereByTengxun(lat: Float, lng: Float, name: String) =
        open("qqmap://map/routeplan?type=drive&to=${Uri.encode(name)}&tocoord=$lat,$lng")

    private fun open(uri: String) {
        // NEW_TASK lets a non-activity context, such as the application context, start the app;
        // with no app to handle the URI, startActivity throws, so callers check first with the has
        // methods.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which gives
     * false.
     */
    private fun isInstalled(packageName: String) = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    companion object {
        private const val BAIDU = "com.baidu.BaiduMap"
        private const val GAODE = "com.autonavi.minimap"
        private const val TENCENT = "com.tencent.map"

        /**
         * Returns a new instance on each call.
         */
        fun getIntance(context: Context) = MapUtil(context)
    }
}
