/*
 * Receives the location permission result that TengxunLocationClick requested. A granted result
 * passes the listener's point and place name to MapUtil's Tengxun method, and a denied one shows a
 * short toast asking for the permission.
 */
package com.melvitia.smartyc.zw.web

import android.widget.Toast
import com.melvitia.smartyc.corelib.utils.maputil.LngLat
import com.melvitia.smartyc.corelib.utils.maputil.MapUtil
import io.reactivex.functions.Consumer

internal class TengxunLocationConsumer(val listener : TengxunLocationClick) : Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        if (t!!) {
            val lngLat = LngLat(listener.lng, listener.lat)
            // Latitude goes first and longitude second, both narrowed to Float.
            MapUtil.getIntance(listener.activity).myLocation2WhereByTengxun(lngLat.lantitude.toFloat(), lngLat.longitude.toFloat(), listener.whereName)
        } else {
            Toast.makeText(listener.activity, "请给定位权限",Toast.LENGTH_SHORT).show()
        }
    }
}
