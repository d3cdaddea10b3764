/*
 * Renders News items as home-page activity cards with an optional image, a title and content. A
 * tap opens the same detail page that HomeActivityItemBinder builds. Binding shows the image view
 * only when newsImg is non-null and loads that image with GlideApp. The click handler builds an H5
 * URL from Setting.baseUrl, the item id and the access token, then starts ZwWebViewActivity with
 * the URL under "url_key".
 */
package com.melvitia.smartyc.gz.main.adater

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.widget.ViewHolder
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.news.bean.News
import com.melvitia.smartyc.zw.web.ZwWebViewActivity

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.layout_home_activity_item2.view.*

import me.drakeet.multitype.ItemViewBinder

class HomeActivityItemBinder2 : ItemViewBinder<News, ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_home_activity_item2, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: News) {
        holder.itemView.run {
            // The else branch hides the image view explicitly, so a recycled row does not keep the
            // visible state left by a previous item that had an image.
            item.newsImg?.let {
                GlideApp.with(holder.itemView).load(item.newsImg).into(iv_zixun_activity)
                iv_zixun_activity.visible()
            } ?: kotlin.run { iv_zixun_activity.gone() }
            tv_zixun_activity_title.text = item.title
            tv_zixun_activity_content.text = item.content

            //点击事件
            RxView.clicks(holder.itemView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The URL and token are computed when the tap arrives, so a login change
                        // after binding is picked up. The id comes from the item captured at bind
                        // time.
                        val url = "${Setting.baseUrl}h5/index.html#/activityDetal?activityId=${item.id}&token=${LoginLiveData.accessToken}"
                        val bundle = bundleOf("url_key" to url)
                        val intent = Intent(context, ZwWebViewActivity::class.java)
                        if (bundle != null) {
                            intent.putExtras(bundle)
                        }
                        context.startActivity(intent)
                    }
        }
    }
}
