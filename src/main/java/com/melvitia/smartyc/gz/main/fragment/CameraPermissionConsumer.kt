/*
 * Takes the camera permission result from CameraClickConsumer and opens the QR capture screen,
 * reusing that consumer's fragment.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.content.Intent
import com.yzq.zxinglibrary.android.CaptureActivity
import io.reactivex.functions.Consumer

class CameraPermissionConsumer(private val clickConsumer: CameraClickConsumer):Consumer<Boolean>{
    override fun accept(t: Boolean?) {
        // A false or null result does nothing, so a denied permission shows no feedback here.
        if(t == true){
            val fragment = clickConsumer.fragment
            // The fragment's onActivityResult will receive request code 1 for this scan.
            fragment.startActivityForResult(Intent(fragment.context, CaptureActivity::class.java),
                1
            )
        }
    }

}
