package com.melvitia.smartyc.zw.vedioservice

import android.view.View
import com.melvitia.smartyc.zw.vedioservice.data.IMdata

/**
 * Picks an album photo for the agent's upload request; it is sent under the request's id.
 */
class AlbumClickListener(
    private val activity: VideoAndIMActivity,
    private val adapter: IMadapter,
    private val item: IMdata,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.isUpdateIMG = true
        adapter.currentIMdata = item
        activity.getPhotoByXingce()
        activity.currentImgName = item.id
    }
}
