/*
 * Shows each ad from a fixed list as one page of a ViewPager. instantiateItem inflates the page,
 * loads the ad picture into its image view and routes a click on that view to the ad's target,
 * handling at most one click per second. That image view is then added to the container and
 * returned as the page key. destroyItem removes it again, and isViewFromObject matches pages to
 * keys by identity. The page count always equals the list size.
 */
package com.melvitia.smartyc.gz.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.glide.GlideApp
import com.melvitia.smartyc.corelib.ext.imageUrl
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.bean.Ad
import com.melvitia.smartyc.gz.main.bean.route

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class NewsAdPagerAdapter(private val adList: List<Ad>) :
    PagerAdapter() {
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewRoot =
            LayoutInflater.from(container.context)
                .inflate(R.layout.layout_news_ad_item, container, false)
        // The pager only asks for positions from 0 up to getCount() minus one, so this index stays
        // in bounds.
        val ad = adList[position]
        //扩展函数拼接完整地址
        GlideApp.with(container).load(ad.fileUrl.imageUrl()).into(viewRoot.findViewById<ImageView>(R.id.ad_image_view))
        //点击图片跳转广告，1 秒内只响应一次
        RxView.clicks(viewRoot.findViewById<ImageView>(R.id.ad_image_view)).throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                ad.route(container.context)

            }
        container.addView(viewRoot.findViewById<ImageView>(R.id.ad_image_view))
        // The object returned here is the one destroyItem later gets back and casts to View.
        return viewRoot.findViewById<ImageView>(R.id.ad_image_view)
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    override fun getCount(): Int {
        return adList.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // A reference check is enough because each page key is the page view itself.
        return view === any
    }

}
