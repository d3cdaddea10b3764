/*
 * Builds its layout in code: a full-screen VideoView with a cover image stacked above it in a
 * FrameLayout. The cover hides the blank video surface until playback is prepared, then it is
 * removed and playback starts.
 */
package com.melvitia.smartyc.zw.videoNow

import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.os.gone
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.imageUrl

/**
 * Plays one on-site video, "URL_TAG", full screen. Until it plays, the picture "IMG_TAG" (a
 * drawable id or an image address) is shown in its place.
 */
class VideoNow2Activity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoView = VideoView(this)
        val cover = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        setContentView(FrameLayout(this).apply {
            addView(videoView, FrameLayout.LayoutParams(-1, -1))
            // Because it is added after the video, the cover draws above it.
            addView(cover, FrameLayout.LayoutParams(-1, -1))
        })
        // Any other type, or no extra, leaves the cover empty, but it still hides the video until
        // it is prepared.
        when (val image = intent.extras?.get("IMG_TAG")) {
            is Int -> cover.setImageResource(image)
            is String -> GlideApp.with(this).load(image.imageUrl()).into(cover)
        }
        videoView.setMediaController(MediaController(this))
        videoView.setOnPreparedListener {
            cover.gone()
            videoView.start()
        }
        videoView.setVideoURI(Uri.parse(intent.getStringExtra("URL_TAG").imageUrl()))
    }
}
