/*
 * Opens Baidu-map directions to a fixed destination when a view is clicked, but only after the
 * fine-location permission is granted. If the permission is refused, a short toast asks for it.
 * The coordinates are passed on as given, while the Gaode and Tengxun listeners convert them
 * first.
 */
package com.melvitia.smartyc.zw.inquiries.activity

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.view.View
import android.widget.Toast
import com.melvitia.smartyc.corelib.utils.maputil.LngLat
import com.melvitia.smartyc.corelib.utils.maputil.MapUtil
import com.tbruyelle.rxpermissions2.RxPermissions

class BaiduLocationClickListener(
    private val activity: HandleDetailsActivity,
    private val longitude: Double,
    private val latitude: Double,
    private val whereName: String
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val rxPermission = RxPermissions(activity)
        rxPermission.request(ACCESS_FINE_LOCATION).subscribe {
            if (it) {
                val dest = LngLat(longitude, latitude)
                // Latitude, read from the lantitude field, goes first, and both values are
                // narrowed to Float.
                MapUtil.getIntance(activity).myLocation2WhereByBaidu(dest.lantitude.toFloat(), dest.longitude.toFloat(), whereName)
            } else
                Toast.makeText(activity, "请给定位权限", Toast.LENGTH_SHORT).show()
        }
    }

}
