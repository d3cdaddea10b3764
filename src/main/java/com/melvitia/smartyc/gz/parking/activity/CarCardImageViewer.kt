/*
 * Lets the photo viewer draw each image by having Glide load the given URL into the supplied
 * ImageView.
 */
package com.melvitia.smartyc.gz.parking.activity

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.wanglu.photoviewerlibrary.PhotoViewer

class CarCardImageViewer : PhotoViewer.ShowImageViewInterface {
    override fun show(iv: ImageView, url: String) {
        Glide.with(iv.getContext())
                .load(url)
                .into(iv)
    }
}
