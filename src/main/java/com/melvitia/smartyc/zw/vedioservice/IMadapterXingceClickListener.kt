/*
 * On a click, flags the activity as updating an image, sets the adapter's current item and starts
 * getPhotoByXingce.
 */
package com.melvitia.smartyc.zw.vedioservice

import android.view.View
import com.melvitia.smartyc.zw.vedioservice.data.IMdata
import kotlin.jvm.internal.Ref

internal class IMadapterXingceClickListener(
    private val activity: Ref.ObjectRef<VideoAndIMActivity?>,
    private val adapter: IMadapter,
    private val item: Ref.ObjectRef<IMdata?>,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.element!!.isUpdateIMG = true
        adapter.currentIMdata = item.element!!
        activity.element!!.getPhotoByXingce()
        // Assigned after getPhotoByXingce returns, so that call sees the old name.
        activity.element!!.currentImgName = item.element!!.id!!
    }
}
