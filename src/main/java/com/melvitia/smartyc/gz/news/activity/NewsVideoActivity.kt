/*
 * Shows one video whose address and thumbnail address arrive as intent extras under the two
 * companion keys. Glide loads the thumbnail into the player's thumbImageView before setUp receives
 * the video address. Every onStop calls LuckyFrameLayout.releaseAllVideos().
 */
package com.melvitia.smartyc.gz.news.activity

import android.os.Bundle
import android.widget.TextView
import com.bumptech.glide.Glide
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import obrorel.LuckyFrameLayout
import obrorel.LuckyFrameLayoutControl

class NewsVideoActivity : BaseActivity() {

    companion object {
        val VIDEO_URL = "VIDEO_URL"
        val VIDEO_IMP_URL = "VIDEO_IMP_URL"
    }

    /**
     * Read on first use. It is null when the extra was not supplied.
     */
    val videoUrl by lazy {
        intent.getStringExtra(VIDEO_URL)
    }

    val videoImageUrl by lazy {
        intent.getStringExtra(VIDEO_IMP_URL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_video)
        findViewById<TextView>(R.id.tv_activity_title).text = "视频详情"
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener {
            finish()
        }
        Glide.with(this).load(videoImageUrl).into(findViewById<LuckyFrameLayoutControl>(R.id.videoplayer).thumbImageView)
        findViewById<LuckyFrameLayoutControl>(R.id.videoplayer).setUp(videoUrl, "", 1)
    }

    /**
     * This runs on every stop, including when another screen covers this one, not only when the
     * screen finishes.
     */
    override fun onStop() {
        super.onStop()
        LuckyFrameLayout.releaseAllVideos()
    }
}
