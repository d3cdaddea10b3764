/*
 * Shows the live-video screen. It requests the camera list from ZwApi and hands the result to
 * VideoAdapter. It also wires two fixed tiles that open VideoNow2Activity with the first and
 * second entries' names. The progress bar stays up until the request succeeds, fails or completes.
 */
package com.melvitia.smartyc.zw.videoNow

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.http.ZwApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class VideoListActivity : BaseActivity() {
    var adapter: VideoAdapter? = null
    /**
     * Stays empty until the list loads, so tapping a tile earlier passes an empty URL_TAG.
     */
    var url1: String = ""
    var url2: String = ""
    var list = arrayListOf<VideoData>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_list)
        setTitle("现场视频")

        showProgressBar()
        // Reuse the cached Retrofit service or create and cache it
        val zwApi = synchronized(ApiService.retrofitServiceCache) {
            // The cache is keyed by interface class name. Checking and inserting inside the lock
            // keeps two callers from each creating and storing a service.
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                ApiService.retrofit.create(ZwApi::class.java).also {
                    ApiService.retrofitServiceCache[ZwApi::class.java.name] = it
                }
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        zwApi
                .getVideo().toMain(Schedulers.io()).compose(HttpResultHandle.handle<List<VideoData>>())
                .subscribe({
                    hideProgressBar()
                    // The loaded list replaces the empty one and becomes the adapter's data.
                    list = it as ArrayList<VideoData>
                    // The two tiles play the first two cameras.
                    url1 = list.getOrNull(0)?.name ?: ""
                    // With fewer than two entries, the missing tile URL falls back to an empty
                    // string.
                    url2 = list.getOrNull(1)?.name ?: ""
                    adapter?.update(list)
                }, {
                    hideProgressBar()
                }, {
                    hideProgressBar()

                })

        var three = findViewById<RelativeLayout>(R.id.rl_shiping1)
        // throttleFirst lets one click through and ignores further clicks for one second, so a
        // fast double tap opens a single screen.
        RxView.clicks(three).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            var bundle = bundleOf(
                    "URL_TAG" to url1,         //视屏地址
                    "IMG_TAG" to R.drawable.loading_shiping_1 //图片
            )
            val intent = Intent(this, VideoNow2Activity::class.java)
            bundle?.let { intent.putExtras(it) }
            startActivity(intent)
        }


        var two = findViewById<RelativeLayout>(R.id.rl_shiping2)
        RxView.clicks(two).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            var bundle = bundleOf(
                    "URL_TAG" to url2,         //视屏地址
                    "IMG_TAG" to R.drawable.loading_shiping_2 //图片
            )
            val intent = Intent(this, VideoNow2Activity::class.java)
            bundle?.let { intent.putExtras(it) }
            startActivity(intent)
        }

        // The adapter starts with the current list and is refreshed through update once the
        // request succeeds.
        adapter = VideoAdapter(this, list)

        var linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recycleview).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recycleview).adapter = adapter

    }
}
