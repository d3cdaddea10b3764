/*
 * Builds the personal-center screen. It fills the header from the shared login state, wires the
 * menu entries to their screens, and refreshes the wallet balance and two server-driven menu rows.
 * LoginLiveData feeds both the header and the click handlers, and most handlers send a signed-out
 * user to LoginActivity instead of the gated screen. Retrofit services come from
 * ApiService.retrofitServiceCache, created once under a lock and then reused. onResume queries the
 * wallet and the gongye and minqing statuses, and onHiddenChanged repeats the two status queries
 * when the fragment is shown again.
 */
package com.melvitia.smartyc.gz.personal.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.number.toColor
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.statusBarHeight
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.ext.imageUrl
import com.melvitia.smartyc.corelib.http.TokenErrorHandler
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.activity.LoginActivity
import com.melvitia.smartyc.gz.login.bean.LoginResult
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.message.activity.MessageActivity
import com.melvitia.smartyc.gz.personal.activity.AccountSafeActivity
import com.melvitia.smartyc.gz.personal.activity.MyFileActivity
import com.melvitia.smartyc.gz.personal.activity.OrderActivity
import com.melvitia.smartyc.gz.personal.activity.SettingActivity
import com.melvitia.smartyc.gz.personal.activity.UserInfoActivity
import com.melvitia.smartyc.gz.qianbao.MyQianbaoActivity
import com.melvitia.smartyc.gz.qianbao.MyQianbaoRecordActivity
import com.melvitia.smartyc.gz.qianbao.YuEchongzhiActivity
import com.melvitia.smartyc.gz.qianbao.data.QianbaoRequest
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.inquiries.activity.Gongye100tianActivity
import com.melvitia.smartyc.zw.inquiries.activity.Gongye100tianPlan
import com.melvitia.smartyc.zw.inquiries.activity.HandleInquiriesActivity
import com.melvitia.smartyc.zw.inquiries.bean.GongyeHongdian
import com.melvitia.smartyc.zw.minqingfankui.MinqingfankuiActivity
import com.melvitia.smartyc.zw.reservation.activity.MyNumberActivity
import com.melvitia.smartyc.zw.verified.activity.VerifiedActivity
import com.melvitia.smartyc.zw.web.ZwWebViewActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

/**
 * Holds state that click handlers read later: hasNew, roleType, and the two preference-backed
 * wallet fields written by the wallet query.
 */
class MyFragment : BaseFragment() {

    /**
     * Read once when the view is created to decide the new badge, and forwarded to SettingActivity
     * under new_key on each settings click.
     */
    var hasNew = false
    /**
     * Filled from the role field of the gongye status response and passed to Gongye100tianPlan
     * under Gongye100tianActivity.ROLETYPE. It is null until a status response has arrived.
     */
    var roleType: String? = null//权限

    override val layoutRes: Int
        get() = R.layout.fragment_my
    /**
     * Delegated to PropertyBySharedPref with default 0. The wallet click handlers route on it: 0
     * leads to MyQianbaoActivity, any other value to the opened-wallet screens.
     */
    var openState: Int  by PropertyBySharedPref(default = 0)
    /**
     * Set from totalMoney when the wallet is open and reset to 0 when it is not. It is only
     * written in this class.
     */
    var walletMoney: Float by PropertyBySharedPref(default = 0f)

    /**
     * Sets up the header and the click handlers for each new view. The network-driven parts are
     * left to onResume and onHiddenChanged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sizes status_bar_view to statusBarHeight, but only on API 23 and above. On older
        // versions it keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<View>(R.id.status_bar_view).layoutParams.height =
                statusBarHeight
        }
        // The observer is tied to the fragment lifecycle. A null login result means signed out, so
        // the header returns to the login prompt, shows the hint line, hides the verified badge
        // and restores the default avatar.
        LoginLiveData.observe(this, Observer {
            it?.let { loginResult ->
                setPersonInfo(loginResult)
            } ?: run {
                requireView().findViewById<TextView>(R.id.name_text_view).text = getString(R.string.click_to_login_or_register)
                requireView().findViewById<TextView>(R.id.login_time_text_view).text = getString(R.string.my_login_hint)
                requireView().findViewById<TextView>(R.id.login_time_text_view).visible()
                requireView().findViewById<TextView>(R.id.verified_text_view).gone()
                requireView().findViewById<ImageView>(R.id.header_image_view).setImageResource(R.drawable.wode_tx_moren)
            }
        })
        // Fills the header right away from the current value, before the observer gets its first
        // delivery. The observer then applies the same result again, which leaves the views
        // unchanged.
        LoginLiveData.value?.let { loginResult ->
            setPersonInfo(loginResult)
        }
        // Each entry lets only the first click in any one-second window through, so a double tap
        // opens one screen. The login check runs at click time rather than at setup, so it follows
        // later sign-ins and sign-outs.
        addToCompositeDisposable(
            RxView.clicks(requireView().findViewById<ConstraintLayout>(R.id.login_info_layout))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (LoginLiveData.isLogin) {
                        startActivity(Intent(context, UserInfoActivity::class.java))
                    } else {
                        startActivity(Intent(context, LoginActivity::class.java))
                    }
                }
        )

        // Message button: signed-in users go to MessageActivity, others to LoginActivity.
        RxView.clicks(requireView().findViewById<ImageButton>(R.id.message_button))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (LoginLiveData.isLogin) {
                    startActivity(Intent(context, MessageActivity::class.java))
                } else {
                    startActivity(Intent(context, LoginActivity::class.java))
                }
            }
        RxView.clicks(requireView().findViewById<TextView>(R.id.my_business_text_view))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (LoginLiveData.isLogin) {
                        startActivity(Intent(context, HandleInquiriesActivity::class.java))
                    } else {
                        startActivity(Intent(context, LoginActivity::class.java))
                    }
                }
        addToCompositeDisposable(
            RxView.clicks(requireView().findViewById<TextView>(R.id.transaction_record_text_view))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (LoginLiveData.isLogin) {
                        startActivity(Intent(context, OrderActivity::class.java))
                    } else {
                        startActivity(Intent(context, LoginActivity::class.java))
                    }
                }
        )

        // my_info opens the same UserInfoActivity as the header row, with the same login gate.
        addToCompositeDisposable(
            RxView.clicks(requireView().findViewById<TextView>(R.id.my_info_text_view))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (LoginLiveData.isLogin) {
                        startActivity(Intent(context, UserInfoActivity::class.java))
                    } else {
                        startActivity(Intent(context, LoginActivity::class.java))
                    }
                }
        )
        // Settings opens with no login check.
        addToCompositeDisposable(
            RxView.clicks(requireView().findViewById<TextView>(R.id.setting_text_view))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Opening settings hides the new badge locally. hasNew itself is unchanged, so
                    // the flag sent to SettingActivity is still the field's value.
                    if (requireView().findViewById<ImageView>(R.id.new_image_view).visibility == View.VISIBLE) {
                        requireView().findViewById<ImageView>(R.id.new_image_view).gone()
                    }

                    // bundleOf here is the corelib version. Its result is checked for null before
                    // it is attached to the intent.
                    val bundle = bundleOf("new_key" to hasNew)
                    val intent = Intent(context, SettingActivity::class.java)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    startActivity(intent)
                }
        )
        // Like settings, my files opens with no login check.
        addToCompositeDisposable(RxView.clicks(requireView().findViewById<TextView>(R.id.my_file_text_view))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                startActivity(Intent(context, MyFileActivity::class.java))
            })

        addToCompositeDisposable(RxView.clicks(requireView().findViewById<TextView>(R.id.account_safe_text_view))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (LoginLiveData.isLogin) {
                    startActivity(Intent(context, AccountSafeActivity::class.java))
                } else {
                    startActivity(Intent(context, LoginActivity::class.java))
                }
            })
        // My number uses the same login gate as the other entries.
        RxView.clicks(requireView().findViewById<TextView>(R.id.my_number_text_view))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (LoginLiveData.isLogin) {
                        startActivity(Intent(context, MyNumberActivity::class.java))
                    } else {
                        startActivity(Intent(context, LoginActivity::class.java))
                    }
                }
        // Shows the badge only if hasNew is already true when the view is created. Later changes
        // to the field do not reach the badge from here.
        if (hasNew) {
            requireView().findViewById<ImageView>(R.id.new_image_view).visible()
        }

        //我的信访
        addToCompositeDisposable(RxView.clicks(requireView().findViewById<TextView>(R.id.my_visit_text_view))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The petition list is a web page. A signed-in user with a realName opens
                // ZwWebViewActivity on the myPetition route. A signed-in user without one goes to
                // VerifiedActivity with user_verified_key set to true, and a signed-out user goes
                // to LoginActivity.
                if (LoginLiveData.isLogin) {
                    if (!TextUtils.isEmpty(LoginLiveData.realName)) {
                        // realName is sent as username and accessToken as token. Both are appended
                        // after the hash route of the h5 page under Setting.baseUrl, so the web
                        // page reads them from its own route query.
                        val url = Setting.baseUrl + "h5/index.html#/myPetition?username=" + LoginLiveData.realName + "&token=" + LoginLiveData.accessToken
                        val bundle = bundleOf("url_key" to url, "TITLE" to "我的信访")
                        val intent = Intent(context, ZwWebViewActivity::class.java)
                        if (bundle != null) {
                            intent.putExtras(bundle)
                        }
                        startActivity(intent)
                    } else {
                        val bundle = bundleOf("user_verified_key" to true)
                        val intent = Intent(context, VerifiedActivity::class.java)
                        if (bundle != null) {
                            intent.putExtras(bundle)
                        }
                        startActivity(intent)
                    }
                } else {
                    startActivity(Intent(context, LoginActivity::class.java))
                }

            })
        //我的投诉建议
        requireView().findViewById<TextView>(R.id.my_suggest_text_view)
            .setOnClickListener {
                // Same three-way routing as the petition entry, but on the mySuggestions route. It
                // uses a plain click listener, so taps here are not throttled.
                if (LoginLiveData.isLogin) {
                    if (!TextUtils.isEmpty(LoginLiveData.realName)) {
                        val url = Setting.baseUrl + "h5/index.html#/mySuggestions?username=" + LoginLiveData.realName + "&token=" + LoginLiveData.accessToken
                        val bundle = bundleOf("url_key" to url, "TITLE" to "我的投诉建议")
                        val intent = Intent(context, ZwWebViewActivity::class.java)
                        if (bundle != null) {
                            intent.putExtras(bundle)
                        }
                        startActivity(intent)
                    } else {
                        val bundle = bundleOf("user_verified_key" to true)
                        val intent = Intent(context, VerifiedActivity::class.java)
                        if (bundle != null) {
                            intent.putExtras(bundle)
                        }
                        startActivity(intent)
                    }
                } else {
                    startActivity(Intent(context, LoginActivity::class.java))
                }
            }

        //钱包相关的一些操作
        requireView().findViewById<RelativeLayout>(R.id.rl_go_chongzhi).gone()
        // The spacer is hidden together with the rl_go_chongzhi row.
        requireView().findViewById<Space>(R.id.space).gone()
        // Routes on the cached openState: 0 opens MyQianbaoActivity to open a wallet, and any
        // other value opens the record list.
        requireView().findViewById<RelativeLayout>(R.id.rl_go_chongzhi)
                .setOnClickListener {
                    if (LoginLiveData.isLogin) {
                        if (openState == 0) {
                            //未开通钱包，进入钱包开通的界面
                            startActivity(Intent(context, MyQianbaoActivity::class.java))
                        } else {
                            //已经开通钱包，直接进入明细界面
                            startActivity(Intent(context, MyQianbaoRecordActivity::class.java))
                        }

                    } else {
                        startActivity(Intent(context, LoginActivity::class.java))

                    }

                }
        //记得判断要不要开通钱包，进入不同的界面
        requireView().findViewById<RelativeLayout>(R.id.rl_lijichongzhi)
                .setOnClickListener {
                    // Same openState check as above, but an opened wallet leads to the top-up
                    // screen. openState is the value cached by the last wallet query, so before
                    // any query it is the default 0.
                    if (LoginLiveData.isLogin) {
                        if (openState == 0) {
                            //未开通钱包，进入钱包开通的界面
                            startActivity(Intent(context, MyQianbaoActivity::class.java))
                        } else {
                            //已经开通钱包，直接进入余额充值界面
                            startActivity(Intent(context, YuEchongzhiActivity::class.java))
                        }

                    } else {
                        startActivity(Intent(context, LoginActivity::class.java))

                    }

                }
        // Opens the plan screen with the current roleType, which may still be null if no status
        // response has come back. In the same click it then sends gongyehongdianRefresh.
        requireView().findViewById<RelativeLayout>(R.id.rl_gongye)
            .setOnClickListener {
                val bundle = bundleOf(Gongye100tianActivity.ROLETYPE to roleType)
                val intent = Intent(context, Gongye100tianPlan::class.java)
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                startActivity(intent)
                // Cached Retrofit service, created on first use
                val zwApi = synchronized(ApiService.retrofitServiceCache) {
                    // The check and the insert share one lock on the cache, so concurrent callers
                    // get the same stored instance. The key is the class name, and the cast relies
                    // on the value stored under that key being a ZwApi.
                    if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                        ApiService.retrofit.create(ZwApi::class.java).also {
                            ApiService.retrofitServiceCache[ZwApi::class.java.name] = it
                        }
                    } else {
                        ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
                    }
                }
                // Sent after startActivity, so it runs while the plan screen opens. Its callbacks
                // are empty, so the iv_yuandian dot only changes on the next gongyeStaus query.
                zwApi.gongyehongdianRefresh(GongyeHongdian())
                        .toMain(Schedulers.io())
                        .compose(HttpResultHandle.handle())
                        .subscribe({

                        }, {

                        }, {})
            }
    }

    /**
     * Fills the header from a login result. The name is nickname unless it is null or empty, and
     * username otherwise: nickname "" with username "abc" shows "abc". The verified badge is
     * always shown, with gray styling and 未认证 when realName is null or empty, and the jin_stroke
     * background, a fixed color and 已认证 otherwise.
     */
    private fun setPersonInfo(loginResult: LoginResult) {
        requireView().findViewById<TextView>(R.id.name_text_view).text = loginResult.nickname.takeUnless { it.isNullOrEmpty() }
            ?: loginResult.username
        requireView().findViewById<TextView>(R.id.verified_text_view).visible()
        if (loginResult.realName.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.verified_text_view).text = "未认证"
            requireView().findViewById<TextView>(R.id.verified_text_view).setBackgroundResource(R.drawable.gray_stroke_corners_bg)
            requireView().findViewById<TextView>(R.id.verified_text_view).setTextColor(R.color.colorTextGray.toColor())
        } else {
            requireView().findViewById<TextView>(R.id.verified_text_view).text = "已认证"
            requireView().findViewById<TextView>(R.id.verified_text_view).setBackgroundResource(R.drawable.jin_stroke_corners_bg)
            requireView().findViewById<TextView>(R.id.verified_text_view).setTextColor(Color.parseColor("#FFF8E71C"))
        }
        // The time line gets the device's current time, not a server login time, and is then
        // hidden. It only becomes visible again when a sign-out puts the hint text back.
        requireView().findViewById<TextView>(R.id.login_time_text_view).text =
            getString(R.string.now_login_time, System.currentTimeMillis().toTimeString())
        requireView().findViewById<TextView>(R.id.login_time_text_view).gone()
        // Glide loads the URL built by imageUrl(true), shows the default avatar while loading, and
        // crops the image to a circle.
        GlideApp.with(this)
            .load(loginResult.headPortrait.imageUrl(true))
            .placeholder(R.drawable.wode_tx_moren)
            .circleCrop()
            .into(requireView().findViewById<ImageView>(R.id.header_image_view))
    }

    /**
     * Showing and hiding through fragment transactions does not trigger onResume. So when the
     * fragment becomes visible again, this repeats the gongye and minqing status queries that
     * onResume runs.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d("my_fragment_", "hidden:$hidden")

        if (!hidden) {
            val zwApi = synchronized(ApiService.retrofitServiceCache) {
                if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                    ApiService.retrofit.create(ZwApi::class.java).also {
                        ApiService.retrofitServiceCache[ZwApi::class.java.name] = it
                    }
                } else {
                    ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
                }
            }
            addToCompositeDisposable(
            zwApi
                .gongyeStaus()
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                   roleType = it.role
                    it?.let {

                        // flaged and permitted are compared with == true, so a null value counts
                        // as false and hides the dot or the row.
                        if (it.flaged==true) {
                            requireView().findViewById<ImageView>(R.id.iv_yuandian).visible()
                        }else{
                            requireView().findViewById<ImageView>(R.id.iv_yuandian).gone()
                        }
                        if (it.permitted==true) {
                            requireView().findViewById<RelativeLayout>(R.id.rl_gongye).visible()
                        }else{
                            requireView().findViewById<RelativeLayout>(R.id.rl_gongye).gone()
                        }
                    }
                }, {
                    // Any error hides the gongye row. If the error has a message and the fragment
                    // still has a context, the message goes to TokenErrorHandler; with no context
                    // the callback returns early.
                    requireView().findViewById<RelativeLayout>(R.id.rl_gongye).gone()
                    it?.message?.let { message ->
                        TokenErrorHandler.handle(
                            message,
                            context ?: return@subscribe
                        )
                    }
                }, {})
            )
            // The minqing query starts right after the gongye query without waiting for it, so the
            // two rows can update in either order.
            minqingStatusShow()
        }

    }

    /**
     * Runs up to three requests on each resume: the wallet balance, only when an account is set,
     * then the gongye status and the minqing status. Unlike onHiddenChanged, a gongye error here
     * only hides the row and does not pass the message to TokenErrorHandler.
     */
    override fun onResume() {
        super.onResume()
        Log.d("my_fragment_", "onResume")
        // account is the username sent in QianbaoRequest. When it is null, no wallet query is made
        // and the shown balance keeps its previous text.
        LoginLiveData.account?.let { username ->
            val api = synchronized(ApiService.retrofitServiceCache) {
                if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                    ApiService.retrofit.create(Api::class.java).also {
                        ApiService.retrofitServiceCache[Api::class.java.name] = it
                    }
                } else {
                    ApiService.retrofitServiceCache[Api::class.java.name] as Api
                }
            }
            //查询钱包中的钱数
            addToCompositeDisposable(
                api
                    .querryWallet(QianbaoRequest(username))
                    .toMain(Schedulers.io())
                    .compose(HttpResultHandle.handle())
                    .subscribe({ result ->

                        result?.let {

                            // The stored openState is what the two wallet click handlers read on
                            // their next click.
                            openState = it.openState!!

                            // 0 means the wallet is not opened, so the balance shows 0.00 and
                            // walletMoney is reset to 0.
                            if (openState == 0) {
                                //0代表未开通钱包
                                requireView().findViewById<TextView>(R.id.tv_money_all).setText("0.00")
                                walletMoney = 0f
                            } else {
                                walletMoney = it.totalMoney!!.toFloat()
                                val dot = "."
                                // The #,###.## pattern groups thousands and keeps at most two
                                // decimals, dropping trailing zeros, so a missing fraction is
                                // added by hand. For example, 1234 formats to 1,234 and becomes
                                // 1,234.00, while 1234.5 formats to 1,234.5 and is shown as is.
                                val value = DecimalFormat("#,###.##").format(it.totalMoney!!)
                                val string: String
                                if (!value.contains(dot)) {
                                    string = value + dot + "00"
                                } else {
                                    string = value
                                }
                                requireView().findViewById<TextView>(R.id.tv_money_all).setText(string)
                            }
                        }



                    }, {

                    }, {

                    })
            )


        }

        // Same cached ZwApi lookup as in onHiddenChanged. It runs whether or not an account is
        // set.
        val zwApi = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                ApiService.retrofit.create(ZwApi::class.java).also {
                    ApiService.retrofitServiceCache[ZwApi::class.java.name] = it
                }
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        addToCompositeDisposable(
            zwApi
                .gongyeStaus()
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    // Here the role is taken only from a non-null response. The dot and the row
                    // follow flaged and permitted, as in onHiddenChanged.
                    it?.let {
                        roleType = it.role
                        if (it.flaged==true) {
                            requireView().findViewById<ImageView>(R.id.iv_yuandian).visible()
                        }else{
                            requireView().findViewById<ImageView>(R.id.iv_yuandian).gone()
                        }
                        if (it.permitted==true) {
                            requireView().findViewById<RelativeLayout>(R.id.rl_gongye).visible()
                        }else{
                            requireView().findViewById<RelativeLayout>(R.id.rl_gongye).gone()
                        }
                    }
                }, {
                    requireView().findViewById<RelativeLayout>(R.id.rl_gongye).gone()
                 }, {})
        )
        minqingStatusShow()
    }

    /**
     * Fetches the personal minqing status and drives the feedback row from it: permitted shows the
     * row, flaged shows its dot, and an error hides the row. Both onResume and onHiddenChanged
     * call it.
     */
    private fun minqingStatusShow() {
        val zwApi = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                ApiService.retrofit.create(ZwApi::class.java).also {
                    ApiService.retrofitServiceCache[ZwApi::class.java.name] = it
                }
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        //民情反馈
        addToCompositeDisposable(
            zwApi
                .minqingGerenStatus()
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    it?.let { status ->
                        if (status.permitted==true) {
                            requireView().findViewById<RelativeLayout>(R.id.rl_minqingfankui).visible()
                        }else{
                            requireView().findViewById<RelativeLayout>(R.id.rl_minqingfankui).gone()
                        }
                        if (status.flaged==true) {
                            requireView().findViewById<ImageView>(R.id.iv_minqingfankui).visible()
                        }else{
                            requireView().findViewById<ImageView>(R.id.iv_minqingfankui).gone()
                        }
                        //设置点击
                        requireView().findViewById<RelativeLayout>(R.id.rl_minqingfankui).setOnClickListener {
                            // The row's click listener is replaced on each successful response, so
                            // it carries the canExported and canInserted values of the latest
                            // status. Before the first success, no listener is set on the row from
                            // here.
                            val bundle = bundleOf(
                                    MinqingfankuiActivity.canExported_tag to status.canExported,
                                    MinqingfankuiActivity.canInserted_tag to status.canInserted
                            )
                            val intent = Intent(context, MinqingfankuiActivity::class.java)
                            if (bundle != null) {
                                intent.putExtras(bundle)
                            }
                            startActivity(intent)
                        }
                    }
                }, {
                    // On error the row is hidden, but its dot and any listener set earlier stay as
                    // they were.
                    requireView().findViewById<RelativeLayout>(R.id.rl_minqingfankui).gone()
                }, {

                })
        )
    }
}
