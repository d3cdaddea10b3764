/*
 * Supplies a ViewPager with one image page per Ad in the list. Each page's height is configurable
 * and its corners are rounded. instantiateItem inflates the item layout, sets the image height,
 * loads the ad's fileUrl through Glide with a placeholder, and adds a throttled click that routes
 * the ad. It then adds the ImageView to the container and returns that same ImageView as the page
 * key. This keeps isViewFromObject's identity check and destroyItem's cast to View consistent.
 * Height defaults to 96dp and corner radius to 4dp, both converted to pixels at construction.
 */
package com.melvitia.smartyc.gz.main.adater

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.number.dpToPx
import com.melvitia.smartyc.corelib.widget.GlideRoundTransform
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.bean.Ad
import com.melvitia.smartyc.gz.main.bean.route

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class AdPagerAdapter(
        private val adList: List<Ad>,
        var height: Int? = dpToPx(96.0f).toInt(),
        val round: Int = dpToPx(4.0f).toInt()) : PagerAdapter() {
    override fun isViewFromObject(view: View, any: Any): Boolean {
        // Pages are keyed by the view itself, so instantiateItem must return the exact view it
        // added to the container.
        return view == any
    }

    override fun getCount(): Int {
        return adList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view = LayoutInflater.from(container.context).inflate(R.layout.layout_ad_item, container, false)
        val ad = adList[position]
        view.findViewById<ImageView>(R.id.ad_image_view).layoutParams.height= height ?:  dpToPx(96.0f).toInt()
        var glideOption = RequestOptions().transform(GlideRoundTransform(round))
                .placeholder(R.drawable.life_tpjz_icon)
        Glide.with(container)
                .load(ad.fileUrl)
                .apply(glideOption)
                .into(view.findViewById<ImageView>(R.id.ad_image_view));
        //点击事件
        RxView.clicks(view.findViewById(R.id.ad_image_view))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { ad.route(container.context) }
        container.addView(view.findViewById<ImageView>(R.id.ad_image_view))
        return view.findViewById<ImageView>(R.id.ad_image_view)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
