package com.melvitia.smartyc.zw.vedioservice.helper

import com.justcode.hxl.photoutil_libary.app.TakePhoto

/**
 * Picks a photo for the video chat, from the album or the camera, with the message board's
 * settings (compressed, not cropped).
 */
object PhotoHelper {
    @JvmStatic
    fun photo_album(takePhoto: TakePhoto) =
        com.melvitia.smartyc.zw.message_board.PhotoHelper().completeConfiguration(takePhoto).takePhotoByAlbum()

    @JvmStatic
    fun take_a_picture(takePhoto: TakePhoto) =
        com.melvitia.smartyc.zw.message_board.PhotoHelper().completeConfiguration(takePhoto).takePhotoByTake_a_Photo()
}
