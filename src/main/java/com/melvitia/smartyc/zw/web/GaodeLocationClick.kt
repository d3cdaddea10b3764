/*
 * Requests the fine location permission on click and passes the result to a GaodeLocationConsumer,
 * which reads this listener's coordinates, activity and place name.
 */
package com.melvitia.smartyc.zw.web

import android.view.View
import com.tbruyelle.rxpermissions2.RxPermissions

internal class GaodeLocationClick(val activity: WebViewActivity,
                                  val lng : Double,
                                  val lat : Double,
                                  val whereName : String) : View.OnClickListener{
    override fun onClick(v: View?) {
        RxPermissions(activity).request(android.Manifest.permission.ACCESS_FINE_LOCATION).subscribe(GaodeLocationConsumer(this))
    }

}
