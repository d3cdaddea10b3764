/*
 * Routes a tap in the image-source dialog to the photo helper: item 0 opens the album, item 1
 * takes a photo, and any other index is ignored.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.content.DialogInterface
import com.melvitia.smartyc.zw.message_board.PhotoHelper

/**
 * 选择拍照依赖
 */
private class Dialog2ImgChoiceListener(private val photoHelper: PhotoHelper) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            0 -> {
                photoHelper.takePhotoByAlbum()
            }
            1 -> {
                photoHelper.takePhotoByTake_a_Photo()
            }
            else -> {

            }
        }
    }
}
