/*
 * MainActivity hosts the app's tabbed main screen: a radio group picks one of five lazily created
 * fragments, and switchFragment shows that fragment in main_content_layout while hiding the
 * previous one. onCreate registers RxBus subscriptions for logout, login, navigation, identity
 * verification and sharing, and adds each to the composite disposable. It also starts the update
 * check, asks for notification permission, and starts or stops HeartbeatManager whenever
 * LoginLiveData changes. onResume refreshes user info and the wallet, writing the result into the
 * shared-preference-backed openState and walletMoney. A "user-app-join" statistic is posted from
 * onCreate, and again from onResume when Gzapp.showActivity is 1, provided a gzid is known.
 */
package com.melvitia.smartyc.gz.main

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.app.NotificationManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat

import com.alibaba.fastjson.JSON
import com.jakewharton.rxbinding2.widget.RxRadioGroup
import com.lijieandroid.corelib.App
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.rx.toMain
import com.meituan.android.walle.WalleChannelReader
import com.orhanobut.hawk.Hawk
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.corelib.MESSAGE_LOGIN
import com.melvitia.smartyc.corelib.MESSAGE_LOGIN_OUT
import com.melvitia.smartyc.corelib.MESSAGE_SHARE_QQ
import com.melvitia.smartyc.corelib.MESSAGE_SHARE_WEIXIN
import com.melvitia.smartyc.corelib.MESSAGE_TO_MAIN
import com.melvitia.smartyc.corelib.MESSAGE_TO_SEARCH
import com.melvitia.smartyc.corelib.MESSAGE_USER_VERIFIED
import com.melvitia.smartyc.gz.Gzapp
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.activity.ForgetPasswordActivity
import com.melvitia.smartyc.gz.login.activity.LoginActivity
import com.melvitia.smartyc.gz.login.bean.LoginResult
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.main.bean.Ad
import com.melvitia.smartyc.gz.main.bean.route
import com.melvitia.smartyc.gz.main.bean.UpdateStatisRequest
import com.melvitia.smartyc.gz.main.fragment.ConvenientFragment
import com.melvitia.smartyc.gz.main.fragment.ConvenientFragment2
import com.melvitia.smartyc.gz.main.fragment.HomeFragment2
import com.melvitia.smartyc.gz.main.fragment.NewsFragment
import com.melvitia.smartyc.gz.personal.fragment.MyFragment
import com.melvitia.smartyc.gz.personal.model.SettingViewModel
import com.melvitia.smartyc.gz.personal.repository.ISettingRepository
import com.melvitia.smartyc.gz.personal.repository.SettingRepository
import com.melvitia.smartyc.gz.qianbao.data.QianbaoRequest
import com.melvitia.smartyc.gz.update.UpdateUtil
import com.melvitia.smartyc.gz.update.bean.Apk
import com.melvitia.smartyc.gz.update.bean.UpdateInfo
import com.melvitia.smartyc.gz.update.model.UpdateViewModel
import com.melvitia.smartyc.gz.update.repository.IUpdateReposiyory
import com.melvitia.smartyc.gz.update.repository.UpdateReposiyory
import com.melvitia.smartyc.gz.widget.ZoomInRadioButton
import com.melvitia.smartyc.zw.main.bean.Notice
import com.melvitia.smartyc.zw.verified.bean.UserVerifiedRequest
import com.melvitia.smartyc.zw.vedioservice.VideoFirstActivity

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity() {

    var isFirstLoadApp by PropertyBySharedPref(default = true)

    /**
     * Built on first access through a RepositoryModelFactory given the repository interface and
     * its implementation; scoping to this activity means the same ViewModel is returned after a
     * configuration change.
     */
    private val updateModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IUpdateReposiyory::class.java, UpdateReposiyory()))
                .get(UpdateViewModel::class.java)
    }

    private val settingViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(ISettingRepository::class.java, SettingRepository()))
                .get(SettingViewModel::class.java)
    }

    /**
     * The tab fragments are created only when first used; myFragment can also be created early by
     * the update observer, which sets its hasNew flag.
     */
    private val homeFragment by lazy { HomeFragment2() }

    private val convenientFragment by lazy { ConvenientFragment() }

    private val zhengwuFragment by lazy { ConvenientFragment2() }

    private val myFragment by lazy { MyFragment() }

    private val newsFragment by lazy { NewsFragment() }
    /**
     * Remembers the visible tab fragment so that switchFragment can hide it before showing the
     * next one.
     */
    private var showingFragment: Fragment? = null
    /**
     * Epoch milliseconds of the back press that showed the exit toast; starting at 0 makes the
     * first press always show the toast.
     */
    private var lastBackPressTime = 0L
    /**
     * Written in onResume from the wallet query; walletMoney is forced to 0 whenever openState is
     * 0.
     */
    var openState by PropertyBySharedPref(default = 0)
    var walletMoney by PropertyBySharedPref(default = 0f)
    /**
     * Parsed lazily from the AD_JSON extra; it is nullable, so onCreate routes only when parsing
     * yields an Ad.
     */
    val ad:Ad? by lazy { JSON.parseObject(intent.getStringExtra(AD_JSON), Ad::class.java) }

    companion object {
        val AD_JSON = "AD_JSON"

        const val CHANNEL = "CHANNEL"

        var view:View? = null

        /**
         * Epoch-millisecond cutoff compared with System.currentTimeMillis() by isMiTime and in
         * onCreate.
         */
        const val MI_TIME = 1649523661000L
        /**是否是小米的包*/
        fun isMi() = getChannel() == "mistore"

        /**是否是小米的包并且在指定时间内*/
        fun isMiTime() = getChannel() == "mistore" && System.currentTimeMillis() < MI_TIME

        /**
         * The first call reads the channel with WalleChannelReader, falling back to "default", and
         * stores it in Hawk; later calls return the stored value without reading again. For
         * example, a first call on a "mistore" build stores "mistore", and isMi() is then true for
         * every later call.
         */
        fun getChannel(): String {
            var channel = Hawk.get<String>(CHANNEL)
            if (null == channel) {
                channel = WalleChannelReader.getChannel(App.context, "default")
                Hawk.put(CHANNEL, channel)
            }
            return channel
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gz_main)
        // After a restore, the FragmentManager re-creates the old tab fragments, but the lazy
        // properties would build new instances. Removing the old ones avoids two overlapping
        // copies, and commitNow makes the removal finish before the home tab is added below.
        if (savedInstanceState != null) {
            val restored = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.filter { it.id == R.id.main_content_layout }.forEach { restored.remove(it) }
            restored.commitNow()
        }
        // From Android M on, the light-status-bar flag is set and the content layout does not fit
        // system windows; on older versions it fits them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = option
                contentLayoutView?.fitsSystemWindows = false
        }else{
            contentLayoutView?.fitsSystemWindows = true
        }

        ad?.let {
            it.route(this)
        }

        // This is the same test as isMiTime(): on a "mistore" build before MI_TIME, the
        // main_tab_convenient tab is hidden. That tab shows newsFragment.
        if (isMi() && System.currentTimeMillis() < MI_TIME){
            findViewById<ZoomInRadioButton>(R.id.main_tab_convenient).gone()
        }else{
            findViewById<ZoomInRadioButton>(R.id.main_tab_convenient).visible()
        }

        // Stored in the companion so other code can reach it; onDestroy sets it back to null so
        // the destroyed activity is not kept alive.
        view=findViewById(R.id.zg_view)

        // RxBinding's checkedChanges emits the current checked id on subscription (-1 when nothing
        // is checked, which matches no branch). Checking main_tab_home at the end of this block
        // therefore emits the home id and shows homeFragment. The mapping follows the ids as
        // written: main_tab_government_affairs shows convenientFragment and main_tab_convenient
        // shows newsFragment.
        RxRadioGroup.checkedChanges(findViewById<RadioGroup>(R.id.main_tab_radio_group))
                .subscribe {
                    val fm = supportFragmentManager.beginTransaction()
                    when (it) {
                        R.id.main_tab_home -> switchFragment(homeFragment)

                        R.id.main_tab_zhengwu -> switchFragment(zhengwuFragment)
                        R.id.main_tab_government_affairs->switchFragment(convenientFragment)
                        R.id.main_tab_convenient->switchFragment(newsFragment)
                        // Opening the "my" tab hides the new-version badge that the update
                        // observer may have shown.
                        R.id.main_tab_my -> {
                            if (findViewById<ImageView>(R.id.new_image_view).visibility == View.VISIBLE) {
                                findViewById<ImageView>(R.id.new_image_view).gone()
                            }
                            switchFragment(myFragment)
                        }
                    }
                    fm.commitAllowingStateLoss()
                }
                .addToCompositeDisposable()
        findViewById<ZoomInRadioButton>(R.id.main_tab_home).isChecked = true


        // On logout, the server-side logout is triggered first and then every locally stored login
        // field is cleared.
        RxBus.toObservable<Message.Empty>(MESSAGE_LOGIN_OUT)
                .subscribe {
                    settingViewModel.loginOut()
                    cleanLocalData()
                }.addToCompositeDisposable()

        // Always starts MainActivity; the value "1" then opens login on top of it, "2" opens
        // password recovery, and any other value only brings up the main screen.
        RxBus.toObservable<String>(MESSAGE_TO_MAIN)
                .subscribe {
                    startActivity(Intent(this, MainActivity::class.java))
                    when (it) {
                        "1" -> startActivity(Intent(this, LoginActivity::class.java))
                        "2"->startActivity(Intent(this,ForgetPasswordActivity::class.java))
                    }
                }
                .addToCompositeDisposable()


        RxBus.toObservable<String>(MESSAGE_LOGIN)
                .subscribe {
                    startActivity(Intent(this, LoginActivity::class.java))
                }
                .addToCompositeDisposable()

        // Copies the verified identity fields into the current login result and reposts it so
        // observers update. If LoginLiveData holds no value, the field writes are skipped and null
        // is posted again, which reaches the heartbeat observer as a logout.
        RxBus.toObservable<UserVerifiedRequest>(MESSAGE_USER_VERIFIED)
                .subscribe {
                    val loginResult = LoginLiveData.value
                    loginResult?.realName = it.realName
                    loginResult?.certNo = it.certNo
                    loginResult?.nation = it.nation
                    loginResult?.registeredAddr = it.registeredAddr
                    loginResult?.birthday = it.birthday
                    loginResult?.gender = it.gender
                    loginResult?.age = it.age
                    LoginLiveData.realName = it.realName ?: ""
                    LoginLiveData.postValue(loginResult)
                }
                .addToCompositeDisposable()

        // Events on key 7 open VideoFirstActivity after a one-second timer; the timer subscription
        // is added to the same disposable, so it is cancelled together with the others.
        RxBus.toObservable<Message.Empty>(7)
                .subscribe {
                    Observable.timer(1, TimeUnit.SECONDS)
                            .toMain(Schedulers.io())
                            .subscribe {
                                startActivity(Intent(this@MainActivity, VideoFirstActivity::class.java))
                            }.addToCompositeDisposable()
                }.addToCompositeDisposable()

        // The search text goes into the extras under "search_type_key"; the let guards against
        // bundleOf returning null.
        RxBus.toObservable<String>(MESSAGE_TO_SEARCH)
                .subscribe {
                    val intent = Intent(this, SearchActivity::class.java)
                    bundleOf("search_type_key" to it)?.let { bundle -> intent.putExtras(bundle) }
                    startActivity(intent)
                }.addToCompositeDisposable()

        // Shares a notice to WeChat as a webpage, using its name as title and text, its file as
        // the link, and the launcher icon as the image.
        RxBus.toObservable<Notice>(MESSAGE_SHARE_WEIXIN)
                .subscribe {
                    var share = ShareSDK.getPlatform(Wechat.NAME)
                    val sp = Platform.ShareParams();
                    sp.shareType = Platform.SHARE_WEBPAGE;
                    sp.title = it.name;
                    sp.text = it.name;
                    sp.url = it.file;
                    sp.imageData = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                    share.share(sp);
                }.addToCompositeDisposable()

        // A QQ share uses the notice name as the title and its file both as the title link and as
        // the text.
        RxBus.toObservable<Notice>(MESSAGE_SHARE_QQ)
                .subscribe {
                    val share = ShareSDK.getPlatform(QQ.NAME)
                    var sp = Platform.ShareParams();
                    sp.title = it.name;
                    sp.titleUrl = it.file
                    sp.setText(it.file)
                    share.share(sp)
                }.addToCompositeDisposable()

        // An update is offered only when the server's versionCode is strictly greater than the
        // installed one. For example, installed 12 and server 13 shows the badge, flags myFragment
        // and calls update, while 13 against 13 does nothing.
        updateModel.updateInfoData
                .observe(this, object : StatusObserver<UpdateInfo>() {
                    override fun onChanged(t: UpdateInfo?) {
                        t?.let {
                            it.apk?.let {
                                val position = App.context.packageManager.getPackageInfo(App.context.packageName, 0).versionCode
                                if (position < it.versionCode) {
                                    findViewById<ImageView>(R.id.new_image_view).visible()
                                    myFragment.hasNew = true
                                    update(it)
                                }
                            }
                        }
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                    }
                })

        // NotificationManager.areNotificationsEnabled exists only from Android N, so older devices
        // are treated as enabled. When notifications are disabled, the dialog opens this app's
        // details screen in system settings.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationManager.areNotificationsEnabled()
        } else {
            true
        }
        if (!notificationEnabled) {
            AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("请打开通知权限")
                    .setPositiveButton("去打开") { dialog, which ->
                        dialog.dismiss()
                        startActivity(Intent().apply {
                            action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", application.packageName, null)
                        })
                    }.show()
        }

        // Starts the update check; its result arrives through the updateInfoData observer
        // registered above.
        updateModel.update()
                    LoginLiveData.observe(this, Observer<LoginResult> {
                        // The heartbeat needs a signed-in token; a logout posts null.
                        if (it != null) HeartbeatManager.start() else HeartbeatManager.stop()
                    })
        // The rl_first overlay hides itself on the first touch-down. Returning true consumes every
        // touch, so views underneath get no input while the overlay is visible.
        findViewById<RelativeLayout>(R.id.rl_first).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN){
                    v!!.gone()
                }
                return true
            }
        })
        updateStatis()
    }

    /**
     * Checking the radio button, rather than calling switchFragment directly, sends the switch
     * through the checkedChanges subscription, so badge handling and tab state stay in step.
     */
    fun switchToHomeFragment() {
        findViewById<RadioGroup>(R.id.main_tab_radio_group)
                .check(R.id.main_tab_home)
    }

    /**
     * Hiding the old fragment and showing or adding the new one happen in a single transaction. If
     * the same fragment is selected again, the hide and show cancel out and it stays visible.
     * Allowing state loss lets a switch commit even after the state has been saved.
     */
    private fun switchFragment(fragment: Fragment) {
        val ft = supportFragmentManager.beginTransaction()
        showingFragment?.let {
            if (it.isAdded) {
                ft.hide(it)
            }
        }
        if (fragment.isAdded) {
            ft.show(fragment)
        } else {
            ft.add(R.id.main_content_layout, fragment)
        }
        ft.commitAllowingStateLoss()
        showingFragment = fragment
    }

    /**
     * Skips the update while LoginLiveData.isDownLoad is true; otherwise UpdateUtil.update handles
     * it.
     */
    private fun update(apk: Apk) {
        if (LoginLiveData.isDownLoad) {
            return
        }
        UpdateUtil.update(this, apk)
    }

    /**
     * Posting null first lets observers such as the heartbeat react to the logout; the stored
     * account fields are then reset to empty strings, false and 0.
     */
    private fun cleanLocalData() {
        LoginLiveData.postValue(null)
        LoginLiveData.accessToken = ""
        LoginLiveData.account = ""
        LoginLiveData.nickname = ""
        LoginLiveData.headPic = ""
        LoginLiveData.gzid = ""
        LoginLiveData.realName = ""
        LoginLiveData.loginResultJson = ""
        LoginLiveData.isLogin = false
        LoginLiveData.companyId = 0
    }

    /**
     * Every BaseFragment is asked to handle back, and the loop does not stop after one returns
     * true. If none handles it, two presses within 1500 ms finish the activity. For example, a
     * press at 10000 ms shows the toast; a press at 11200 ms (a gap of 1200) finishes; a press at
     * 11600 ms instead (a gap of 1600) shows the toast again.
     */
    override fun onBackPressed() {

        var flag = true
        supportFragmentManager.fragments?.forEach {
            if (it is BaseFragment) {
                if (it.onBackPressed()) {
                    flag = false
                }
            }
        }
        if (flag) {
            if (System.currentTimeMillis() - lastBackPressTime > 1500) {
                lastBackPressTime = System.currentTimeMillis()
                "再按一次退出服务公社".toast()
            } else {
                finish()
            }
        }
    }

    /**
     * Clears the static view reference and stops the heartbeat so neither outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        view=null
        HeartbeatManager.stop()
    }

    /**
     * Runs on every return to the screen, so the user info and wallet are re-fetched each time.
     * The try block only covers setting up the requests; response and network errors arrive in the
     * subscriber's error callback, which passes the message to HttpErrorHandle.
     */
    override fun onResume() {
        super.onResume()
        try {
            settingViewModel.getNewUserInfo()
            val account = LoginLiveData.account
            // Api instance is cached per class name in ApiService
            val api = synchronized(ApiService.retrofitServiceCache) {
                val cached = ApiService.retrofitServiceCache[Api::class.java.name]
                if (cached == null) {
                    val created = ApiService.retrofit.create(Api::class.java)
                    ApiService.retrofitServiceCache[Api::class.java.name] = created
                    created
                } else {
                    cached as Api
                }
            }
            api.querryWallet(QianbaoRequest(account))
                    .toMain(Schedulers.io())
                    .compose(HttpResultHandle.handle())
                    .subscribe({
                        it?.let {
                            // When openState is 0 the balance is stored as 0 and totalMoney is
                            // ignored; otherwise totalMoney is converted to a float and stored.
                            openState = it.openState!!
                            if (openState == 0) {
                                walletMoney = 0f
                            } else {
                                walletMoney = it.totalMoney!!.toFloat()
                            }
                        }
                    }, {
                        it.message?.let { message -> HttpErrorHandle.errorHandle(message) }
                    }, {

                    }).addToCompositeDisposable()


        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The statistic is posted again on resume only when Gzapp.showActivity equals 1.
        if (Gzapp.showActivity == 1) {
            updateStatis()
        }
    }

    /**
     * Nothing is sent when gzid is empty or "0"; otherwise a "user-app-join" event is posted, and
     * its result and errors are ignored.
     */
    private fun updateStatis() {
        Log.d("gzapp_gzapp", "gzapp" + Gzapp.showActivity)
        if (TextUtils.isEmpty(LoginLiveData.gzid) || LoginLiveData.gzid == "0") {
            return
        }
        // Api instance is cached per class name in ApiService
        val api = synchronized(ApiService.retrofitServiceCache) {
            val cached = ApiService.retrofitServiceCache[Api::class.java.name]
            if (cached == null) {
                val created = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = created
                created
            } else {
                cached as Api
            }
        }
        api.updateStatis(UpdateStatisRequest("user-app-join"))
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({


                }, {
                }, {

                }).addToCompositeDisposable()

    }
}
