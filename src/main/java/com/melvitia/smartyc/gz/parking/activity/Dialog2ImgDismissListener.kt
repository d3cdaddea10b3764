/*
 * A stateless click listener that closes the clicked dialog, ignoring the button index.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.content.DialogInterface

/**
 * 关闭弹窗的依赖
 */
private object Dialog2ImgDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
