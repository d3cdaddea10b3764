/*
 * Binds News records to rows of a multitype list, choosing between a video layout and a
 * text-and-image layout inside one inflated view. Both layouts live in the same item view, so each
 * bind shows one container and hides the other, and fills in title, counters, date and media. A
 * tap on a video row opens NewsVideoActivity with the video and preview URLs. A tap on a text row
 * opens ZwWebViewActivity on a detail page built from Setting.baseUrl, the news id and the login
 * token. Both taps call updateStatis, which posts a read statistic only for a logged-in user.
 */
package com.melvitia.smartyc.gz.news.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.invisible
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.ext.andColor
import com.melvitia.smartyc.corelib.ext.imageUrl
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.bean.UpdateStatisRequest
import com.melvitia.smartyc.gz.news.activity.NewsVideoActivity
import com.melvitia.smartyc.gz.news.bean.News
import com.melvitia.smartyc.zw.web.ZwWebViewActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import me.drakeet.multitype.ItemViewBinder

/**
 * keyWord, when non-null, is passed to andColor for every title this binder shows.
 */
class NewsItemBinder(private val keyWord: String? = null, var context: Context? = null) :
    ItemViewBinder<News, ViewHolder>() {
    var itemClick: (Int) -> Unit = { }
    /**
     * Receives the text of the text row's title as displayed, after a text row is tapped.
     */
    var keyWordItemClick: (String) -> Unit = { }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {

        val root = inflater.inflate(R.layout.layout_news_item, parent, false);
        return ViewHolder(root)
    }

    /**
     * Views are recycled between video and text items, so every field set in one branch must be
     * set or hidden again on each bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: News) {
        holder.itemView?.run {
            // A non-null videoInfo alone selects the video layout, even if newsImg or content are
            // also present.
            if (item.videoInfo != null) {
                findViewById<LinearLayout>(R.id.ll_nor).gone()
                findViewById<LinearLayout>(R.id.ll_video).visible()
                // When andColor returns null the plain title is used, and an item with a null
                // title and no keyWord shows empty text.
                findViewById<TextView>(R.id.title_video).text =
                    if (keyWord != null) (item.title ?: "").andColor(keyWord)
                        ?: item.title else item.title
//                视频浏览量
                item.browseNum?.let {
                    // A null count makes the view invisible rather than gone, so the row keeps its
                    // spacing; a non-null count is shown as given, even if it is an empty string.
                    findViewById<TextView>(R.id.tv_chakan_video).visible()
                    findViewById<TextView>(R.id.tv_chakan_video).text = it
                } ?: findViewById<TextView>(R.id.tv_chakan_video).invisible()

//                视频评论量
                item.commentNum?.let {
                    findViewById<TextView>(R.id.tv_pinglun_video).visible()
                    findViewById<TextView>(R.id.tv_pinglun_video).text = it
                } ?: findViewById<TextView>(R.id.tv_pinglun_video).invisible()
                //视频点赞量
                item.giveUpNum?.let {
                    findViewById<TextView>(R.id.tv_dianzan_video).visible()
                    findViewById<TextView>(R.id.tv_dianzan_video).text = it
                } ?: findViewById<TextView>(R.id.tv_dianzan_video).invisible()
                // createdTime is formatted as a date only, for example "2020-05-01"; a null time
                // leaves the date blank.
                findViewById<TextView>(R.id.tv_date_video).text =
                    item.createdTime?.let { toTimeString(it, "yyyy-MM-dd") } ?: ""
                val videoInfo = item.videoInfo
                videoInfo?.let { info ->
                    Glide.with(holder.itemView.context).load(info.videoPicPath)
                        .into(findViewById<ImageView>(R.id.iv_yulantu))
                    // The listener is set on the whole row, so a tap anywhere in it opens the
                    // player.
                    setOnClickListener {
                        val ctx = holder.itemView.context
                        val bundle = bundleOf(
                            NewsVideoActivity.VIDEO_URL to info.videoPath,
                            NewsVideoActivity.VIDEO_IMP_URL to info.videoPicPath
                        )
                        val intent = Intent(ctx, NewsVideoActivity::class.java)
                        bundle?.let { intent.putExtras(it) }
                        ctx.startActivity(intent)
                        updateStatis()
                    }
                }
            } else {
                // The reverse of the video branch: the text container is shown and the video
                // container is collapsed.
                findViewById<LinearLayout>(R.id.ll_nor).visible()
                findViewById<LinearLayout>(R.id.ll_video).gone()
                findViewById<TextView>(R.id.title_text_view).text =
                    if (keyWord != null) (item.title ?: "").andColor(keyWord)
                        ?: item.title else item.title
                findViewById<TextView>(R.id.info_text_view).text = item.content
                // With an image the view is shown and loaded through imageUrl() with a placeholder
                // while it loads; without one the view is gone, so the text takes the full width.
                item.newsImg?.run {
                    findViewById<ImageView>(R.id.news_image_view).visible()
                    GlideApp.with(holder.itemView.context).load(imageUrl())
                        .placeholder(R.drawable.life_tpjz_icon)
                        .run {
                            into(findViewById<ImageView>(R.id.news_image_view))
                        }
                } ?: findViewById<ImageView>(R.id.news_image_view).gone()
//        浏览量
                item.browseNum?.let {
                    findViewById<TextView>(R.id.tv_chakan).visible()
                    findViewById<TextView>(R.id.tv_chakan).text = it
                } ?: findViewById<TextView>(R.id.tv_chakan).invisible()

//                评论量
                item.commentNum?.let {
                    findViewById<TextView>(R.id.tv_pinglun).visible()
                    findViewById<TextView>(R.id.tv_pinglun).text = it
                } ?: findViewById<TextView>(R.id.tv_pinglun).invisible()
                //点赞量
                item.giveUpNum?.let {
                    findViewById<TextView>(R.id.tv_dianzan).visible()
                    findViewById<TextView>(R.id.tv_dianzan).text = it
                } ?: findViewById<TextView>(R.id.tv_dianzan).invisible()

                findViewById<TextView>(R.id.tv_date).text =
                    item.createdTime?.let { toTimeString(it, "yyyy-MM-dd") } ?: ""

                // throttleFirst passes the first tap and drops further taps for one second, so a
                // quick double tap opens the detail page once.
                RxView.clicks(this).throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // An empty or null token is replaced by the text "null", so the query
                        // string always carries a token parameter.
                        val accessToken = if (!TextUtils.isEmpty(LoginLiveData.accessToken)) {
                            LoginLiveData.accessToken
                        } else {
                            "null"
                        }
                        // For newsId 42 and token abc this gives baseUrl +
                        // "h5/index.html#/newsDetal?newsId=42&token=abc".
                        val url = Setting.baseUrl + "h5/index.html#/newsDetal?newsId=" + item.id + "&token=" + accessToken
                        val ctx = holder.itemView.context
                        val bundle = bundleOf("url_key" to url)
                        val intent = Intent(ctx, ZwWebViewActivity::class.java)
                        bundle?.let { intent.putExtras(it) }
                        ctx.startActivity(intent)

                        updateStatis()
                        // Reads the title back from the view, so the callback gets the title as
                        // displayed, not item.title.
                        keyWordItemClick(findViewById<TextView>(R.id.title_text_view).text.toString())
                    }
            }
        }
    }

    /**
     * Sends one "user-news-read" statistic per call, and is called after each video or detail page
     * is opened.
     */
    fun updateStatis() {
        // An empty gzid, or a gzid equal to "0", is treated as logged out, and nothing is sent.
        if (!TextUtils.isEmpty(LoginLiveData.gzid) && LoginLiveData.gzid != "0") {
            //说明有登录
            // Reuse the cached Retrofit service, creating it on first use
            val api = synchronized(ApiService.retrofitServiceCache) {
                // Checking and filling the cache under the cache's own lock means two threads
                // cannot both create and store an Api instance under the same key.
                if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                    val service = ApiService.retrofit.create(Api::class.java)
                    ApiService.retrofitServiceCache[Api::class.java.name] = service
                    service
                } else {
                    ApiService.retrofitServiceCache[Api::class.java.name] as Api
                }
            }
            // The request runs on the IO scheduler and its result goes through HttpResultHandle.
            // The success, error and completion callbacks are empty, so a failure does not reach
            // the user or stop the navigation that came before.
            api.updateStatis(UpdateStatisRequest("user-news-read"))
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({

                }, {

                }, {

                })
        }
    }

    private fun emptyTo0(string: String?) = if ((string ?: "").isEmpty()) "0" else string
}
