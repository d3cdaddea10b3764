/*
 * Shared single-client AMap location helper: startLocation sets options and a listener and begins
 * locating, and stopLocation halts it and unregisters that listener.
 */
package com.melvitia.smartyc.corelib.utils

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.lijieandroid.corelib.App

object LocationUtil {
    /**
     * Kept so stopLocation can unregister the listener added by the latest startLocation.
     */
    private var locationListener:AMapLocationListener? = null
    private val locationClient by lazy {
        AMapLocationClient(App.context)
    }
    /**
     * Default options: one high-accuracy fix per start.
     */
    private val locationOption:AMapLocationClientOption by lazy {
        AMapLocationClientOption().apply {
            this.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            this.setOnceLocation(true)
        }
    }
    fun startLocation(locationListener: AMapLocationListener,
                      option: AMapLocationClientOption?=null){
        // Options are set on every start, so leaving out the argument brings back the default.
        if (option!=null){
            locationClient.setLocationOption(option)
        }else{
            locationClient.setLocationOption(locationOption)
        }
        locationClient.setLocationListener(locationListener)
        this.locationListener = locationListener
        locationClient.startLocation()
    }
    fun stopLocation(){
        locationClient.stopLocation()
        locationListener?.let {
            locationClient.unRegisterLocationListener(it)
            this.locationListener = null
        }
    }
}
