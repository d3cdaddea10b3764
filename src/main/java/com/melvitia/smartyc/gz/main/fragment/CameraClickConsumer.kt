/*
 * Starts a camera permission request on any emitted event, then hands the granted flag to
 * CameraPermissionConsumer, which opens the scanner.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.Manifest
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer

class CameraClickConsumer(val fragment:HomeFragment2) : Consumer<Any> {
    override fun accept(t: Any?) {
        // If the fragment has no host activity, no permission request is made and the event is
        // dropped.
        fragment.activity?.let {
           RxPermissions(it).request(Manifest.permission.CAMERA)
                   .subscribe(CameraPermissionConsumer(this))
        }
    }

}
