/*
 * Opens Gaode-map directions to a destination on click once the fine-location permission is
 * granted, and shows a short toast if it is refused. Unlike the Baidu listener, it passes the
 * coordinates through TransUtil.baidu2GaodeorTentxun before using them.
 */
package com.melvitia.smartyc.zw.inquiries.activity

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.view.View
import android.widget.Toast
import com.melvitia.smartyc.corelib.utils.maputil.LngLat
import com.melvitia.smartyc.corelib.utils.maputil.MapUtil
import com.melvitia.smartyc.corelib.utils.maputil.TransUtil
import com.tbruyelle.rxpermissions2.RxPermissions

class GaodeLocationClickListener(
    private val activity: HandleDetailsActivity,
    private val longitude: Double,
    private val latitude: Double,
    private val whereName: String
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val rxPermission = RxPermissions(activity)
        rxPermission.request(ACCESS_FINE_LOCATION).subscribe {
            if (it) {
                // The constructor coordinates are wrapped in a LngLat so TransUtil can convert
                // them, and only the converted pair reaches the map call.
                val dest = LngLat(longitude, latitude)
                //转换成高德坐标，腾讯坐标
                val gaodeLngLat = TransUtil.baidu2GaodeorTentxun(dest)
                // The converted latitude is passed before the longitude, both narrowed to Float.
                MapUtil.getIntance(activity).myLocation2WhereByGaode(gaodeLngLat.lantitude.toFloat(), gaodeLngLat.longitude.toFloat(), whereName)
            } else
                Toast.makeText(activity, "请给定位权限", Toast.LENGTH_SHORT).show()
        }
    }

}
