/*
 * Runs the splash screen: once privacy consent is stored or given, it starts push, arms a
 * three-second exit timer and loads loading-screen ads into a pager with a countdown. Two Rx
 * subscriptions, the fixed timer and the ad countdown, both end in skip(). The skip button and a
 * tap on an ad also call skip(). skip() cancels both timers, rebuilds the login state in
 * LoginLiveData from saved JSON, opens MainActivity with the chosen ad as an extra, and finishes.
 * All of this is wired in onPrivacyConsent, so nothing starts before consent.
 */
package com.melvitia.smartyc.gz

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter
import cn.jpush.android.api.JPushInterface
import com.alibaba.fastjson.JSON
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.number.dpToPx
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.widget.GlideRoundTransform
import com.melvitia.smartyc.corelib.widget.IndicatorsViewPager
import com.melvitia.smartyc.gz.login.bean.LoginResult
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.MainActivity
import com.melvitia.smartyc.gz.main.bean.Ad
import com.melvitia.smartyc.gz.main.bean.AdRequest
import com.melvitia.smartyc.gz.main.bean.AdResult
import com.melvitia.smartyc.gz.main.model.HomeViewModel
import com.melvitia.smartyc.gz.main.repository.HomeRepository
import com.melvitia.smartyc.gz.main.repository.IHomeRepository
import com.melvitia.smartyc.gz.privacy.PrivacyFragmentDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity(), PrivacyFragmentDialog.OnPrivacyListener {
    /**
     * Handle of the fixed three-second exit timer, kept so that skip() and onDestroy can cancel
     * it.
     */
    var subscribe1: Disposable? = null
    /**
     * Handle of the per-second ad countdown. It is set only after an ad list arrives, so it may
     * stay null.
     */
    var subscribe2: Disposable? = null

    /**
     * Created on first use in onPrivacyConsent, from a factory that binds IHomeRepository to a
     * HomeRepository instance.
     */
    private val homeViewModel: HomeViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IHomeRepository::class.java, HomeRepository())).get(HomeViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // With consent already stored the flow starts at once. Otherwise the dialog's listener
        // callback, onPrivacyConsent, starts it later.
        if (PrivacyFragmentDialog.isPrivacy()) {
            onPrivacyConsent()
        } else {
            showPrivacyDialog()
        }
    }

    /**
     * Cancels any pending timer so that its callback does not fire after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        subscribe1?.dispose()
        subscribe2?.dispose()
        super.onDestroy()
    }

    private fun showPrivacyDialog() {
        PrivacyFragmentDialog.newInstance().show(supportFragmentManager, "privacyDialog")
    }

    private fun skip(ad: Ad? = null) {
        // Both timers are cancelled first so that a later emission cannot call skip() again and
        // launch MainActivity twice. The null-safe calls do nothing when a timer was never
        // started.
        if (subscribe1?.isDisposed != true) subscribe1?.dispose()
        if (subscribe2?.isDisposed != true) subscribe2?.dispose()
        // An empty saved JSON means there is no stored login, so LoginLiveData is left untouched.
        if (LoginLiveData.loginResultJson.isNotEmpty()) {
            try {
                // Each field is copied only when it is non-null, so missing fields keep their
                // earlier values. Any parse failure marks the user as logged out.
                Gson().fromJson(LoginLiveData.loginResultJson, LoginResult::class.java)?.apply {
                    LoginLiveData.isLogin = true
                    LoginLiveData.postValue(this)
                    accessToken?.let { LoginLiveData.accessToken = it }
                    oldToken?.let { LoginLiveData.oldToken = it }
                    nickname?.let { LoginLiveData.nickname = it }
                    username?.let { LoginLiveData.account = it }
                    headPortrait?.let { LoginLiveData.headPic = it }
                    userId?.let { LoginLiveData.gzid = it }
                }
            } catch (e: Exception) {
                LoginLiveData.isLogin = false
            }
        }
        // When an ad is given, it travels as a fastjson string under MainActivity.AD_JSON. Extras
        // are attached only when bundleOf returns a bundle.
        startActivity(Intent(this, MainActivity::class.java).apply { bundleOf(MainActivity.AD_JSON to ad?.let { JSON.toJSONString(it) })?.let { putExtras(it) } })
        finish()
    }

    override fun onPrivacyConsent() {
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)
        // Fallback exit: after three seconds the app moves on to MainActivity whether or not ads
        // arrived.
        subscribe1 = Observable.timer(3, TimeUnit.SECONDS).toMain(Schedulers.newThread()).subscribe { skip() }
        homeViewModel.adListData.observe(this, object : StatusObserver<List<AdResult>>() {
            override fun onChanged(t: List<AdResult>?) {
                // Only the first result's advertisements are shown. A null or empty list keeps the
                // plain splash and leaves the exit to the timer.
                if (t.isNullOrEmpty()) return
                val advertisements = t[0].advertisements
                if (advertisements.isNullOrEmpty()) return
                try {
                    // A height of -1 equals the match-parent layout value, so the images fill the
                    // pager instead of using the adapter's default height.
                    findViewById<IndicatorsViewPager>(R.id.ad_view_pager).setAdapter(AdPagerAdapter(advertisements, -1, 0))
                    findViewById<LinearLayout>(R.id.ll_skip).visible()
                    findViewById<TextView>(R.id.tv_time).text = "3s"
                    // Example: the interval emits 0 after one second and shows 2s. The next
                    // emission is 1, which shows 1s and calls skip().
                    subscribe2 = Observable.interval(1, TimeUnit.SECONDS).toMain(Schedulers.newThread()).subscribe { aLong ->
                        val currentTime = 2 - aLong
                        findViewById<TextView>(R.id.tv_time).text = "${currentTime}s"
                        if (currentTime <= 1) {
                            skip()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Requests the ads tagged app-loading, and the results reach the observer registered
        // above.
        homeViewModel.getAdList(AdRequest(arrayListOf("app-loading")))
        findViewById<LinearLayout>(R.id.ll_skip).setOnClickListener { skip() }
    }

    /**
     * Each page shows one rounded ad image, and the height falls back to 96 dp when it is null.
     */
    inner class AdPagerAdapter(private val adList: List<Ad>, var height: Int? = 96f.dpToPx().toInt(), val round: Int = 4f.dpToPx().toInt()) : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflate = LayoutInflater.from(container.context).inflate(R.layout.layout_ad_item, container, false)
            val ad = adList[position]
            inflate.findViewById<ImageView>(R.id.ad_image_view).layoutParams.height = height ?: 96f.dpToPx().toInt()
            GlideApp.with(container).load(ad.fileUrl).apply(RequestOptions.bitmapTransform(GlideRoundTransform(round))).placeholder(R.drawable.life_tpjz_icon).into(inflate.findViewById<ImageView>(R.id.ad_image_view))

            // Tapping an ad leaves the splash and carries that ad along. throttleFirst drops
            // repeat taps within one second.
            RxView.clicks(inflate.findViewById<ImageView>(R.id.ad_image_view)).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                skip(ad)
            }
            // Only the ImageView is added and returned, so the page object is the view itself.
            // isViewFromObject compares against that view, and destroyItem removes it.
            container.addView(inflate.findViewById(R.id.ad_image_view))
            return inflate.findViewById<ImageView>(R.id.ad_image_view)
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) = container.removeView(any as View)
        override fun getCount(): Int = adList.size
        override fun isViewFromObject(view: View, any: Any): Boolean = view == any
    }
}
