// Stand-in for wanglu PhotoViewer (not served by any registry): shows the images in a full-screen dialog, one
// ViewPager page each, loaded through the ShowImageViewInterface; a tap on an image closes it.
package com.wanglu.photoviewerlibrary

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

object PhotoViewer {
    private var urls: List<String> = emptyList()
    private var shower: ShowImageViewInterface? = null

    interface ShowImageViewInterface {
        fun show(iv: ImageView, url: String)
    }

    fun setData(data: ArrayList<String>): PhotoViewer {
        urls = ArrayList(data)
        return this
    }

    /** The viewer opens on the first image, so the tapped view is not needed. */
    fun setImageView(imageView: ImageView?): PhotoViewer = this

    fun setShowImageViewInterface(showImageViewInterface: ShowImageViewInterface): PhotoViewer {
        shower = showImageViewInterface
        return this
    }

    fun start(activity: Activity) {
        val pages = urls
        val show = shower
        // Not kept past this call, so the caller's listener does not outlive it here.
        urls = emptyList()
        shower = null
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val pager = ViewPager(activity)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size

            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(container.context)
                imageView.setOnClickListener { dialog.dismiss() }
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                show?.show(imageView, pages[position])
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        dialog.setContentView(pager)
        dialog.show()
    }
}
