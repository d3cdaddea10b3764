/*
 * Starts the scanner CaptureActivity from the click consumer's fragment only when the permission
 * result is true, using request code 1.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.content.Intent
import com.yzq.zxinglibrary.android.CaptureActivity
import io.reactivex.functions.Consumer

class CameraPermissionResultConsumer(private val clickConsumer: CameraClickConsumer) : Consumer<Boolean> {

    override fun accept(b: Boolean) {
        if (b) {
            clickConsumer.fragment.startActivityForResult(
                    Intent(clickConsumer.fragment.context, CaptureActivity::class.java), 1
            )
        }
    }
}
