/*
 * On a true permission result, starts locating with a listener that loads weather for this
 * fragment; false does nothing.
 */
package com.melvitia.smartyc.gz.main.fragment

import com.melvitia.smartyc.corelib.utils.LocationUtil
import io.reactivex.functions.Consumer

class LocationPermissionConsumer(val fragment: HomeFragment) : Consumer<Boolean> {

    override fun accept(b: Boolean) {
        if (b) {
            LocationUtil.startLocation(WeatherLocationListener(this))
        }
    }
}
