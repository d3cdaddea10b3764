/*
 * Takes a location fix, requests weather for its district, then stops locating. An observer tied
 * to the fragment's lifecycle is added only when none is active, so repeated fixes don't stack
 * observers; each non-null Weather goes to setWeatherData.
 */
package com.melvitia.smartyc.gz.main.fragment

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.lijieandroid.corelib.base.StatusObserver
import com.melvitia.smartyc.corelib.utils.LocationUtil
import com.melvitia.smartyc.gz.main.bean.Weather

class WeatherLocationListener(private val consumer: LocationPermissionConsumer) : AMapLocationListener {

    override fun onLocationChanged(location: AMapLocation) {
        val district = location.district
        if (!district.isNullOrEmpty()) {
            consumer.fragment.servicesModel.getWeather(district!!)
            if (!consumer.fragment.servicesModel.weatherData.hasActiveObservers()) {
                consumer.fragment.servicesModel.weatherData.observe(consumer.fragment,
                        object : StatusObserver<Weather>() {
                            override fun onChanged(t: Weather?) {
                                if (t != null) {
                                    consumer.fragment.setWeatherData(t)
                                }
                            }
                        })
            }
        }
        // Runs even without a district, so such a fix yields no weather.
        LocationUtil.stopLocation()
    }
}
