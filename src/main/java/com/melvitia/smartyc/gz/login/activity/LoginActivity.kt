/*
 * Runs the login screen, where the user signs in with an account password, a phone SMS code, or a
 * QQ, WeChat or Weibo authorization, and on success copies the returned user fields into the
 * shared LoginLiveData and closes. The account and phone fragments share one container and are
 * swapped by switchFragment. The three *CallBack methods attach observers to those fragments' view
 * models, and each returns early once an observer exists, so repeated calls attach only one.
 * Third-party logins run a ShareSDK authorization whose listener passes the platform user id and a
 * JSON profile to threePartyLogin, whose result is observed in onCreate. A long press on the close
 * button opens a dialog that changes Setting.baseUrl and rebuilds the HTTP services.
 */
package com.melvitia.smartyc.gz.login.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import cn.jpush.android.api.JPushInterface
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat

import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.number.toColor
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.corelib.ext.successToast
import com.melvitia.smartyc.corelib.utils.span.KtxSpan
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.corelib.http.CommonHeaderInterceptor
import com.melvitia.smartyc.corelib.http.FileApiService
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.bean.LoginResult
import com.melvitia.smartyc.gz.login.bean.threepartylogin.SMSverifyResult
import com.melvitia.smartyc.gz.login.bean.threepartylogin.ThreePartyLoginRequest
import com.melvitia.smartyc.gz.login.bean.threepartylogin.ThreePartyLoginResult
import com.melvitia.smartyc.gz.login.bean.threepartylogin.ThridMesssage
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.login.fragment.AccountLoginFragment
import com.melvitia.smartyc.gz.login.fragment.PhoneLoginFragment
import com.melvitia.smartyc.gz.login.model.ThreePartyLoginViewModel
import com.melvitia.smartyc.gz.login.repository.OnLoginPrivacyListener
import com.melvitia.smartyc.gz.login.repository.ThreePartyLoginRepository
import com.melvitia.smartyc.gz.privacy.PrivacyFragmentDialog
import com.melvitia.smartyc.gz.privacy.PrivacyUrlActivity
import com.melvitia.smartyc.zw.web.ZwWebViewActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Implements OnLoginPrivacyListener by reporting the agreement checkbox state through
 * isCheckAgreement.
 */
class LoginActivity : BaseActivity(), OnLoginPrivacyListener {
    /**
     * Counts failed account logins in accountLoginCallBack and is never reset. The first five
     * failures (values 0 to 4) take the default error handling, and the sixth and later show
     * accountLoginErrorDialog.
     */
    var errorTimes = 0
    /**
     * Null only until the first switchFragment call in onCreate. The mode toggle reads it to
     * decide which fragment to show next.
     */
    private var showingFragment: Fragment? = null
    /**
     * Lazy, so one instance is reused and switchFragment can show it again instead of adding a
     * second copy.
     */
    val phoneLoginFragment by lazy { PhoneLoginFragment() }
    private val accountLoginFragment by lazy { AccountLoginFragment() }
    /**
     * Built once. Confirm opens ForgetPasswordActivity and cancel only dismisses. The value kept
     * is the inner dialog, not the CommonDialog wrapper.
     */
    val accountLoginErrorDialog by lazy {
        CommonDialog(CommonDialog.Type.COMMON, this).apply {
            setTitle("提示")
            setContent("您已多次输入错误密码，您可以立即进行密码找回")
            setConfirm("确认") {
                startActivity(Intent(this@LoginActivity, ForgetPasswordActivity::class.java))
                dialog.dismiss()
            }
            setCancel("取消") {
                dialog.dismiss()
            }
        }.dialog
    }
    /**
     * Shown when an account login error starts with NO_PASSWORD. One button switches to the phone
     * fragment and the other opens ForgetPasswordActivity with a TITLE extra.
     */
    val accountNoPWDDialog by lazy {
        CommonDialog(CommonDialog.Type.COMMON, this).apply {
            setTitle("提示")
            setContent("该账号未设置密码，请使用短信验证码登录或者立即设置密码")
            setConfirm("短信登录") {
                // The toggle label names the mode the user would switch to, so while the phone
                // fragment shows, the label reads the account-login text.
                loginModel = "账号登录"
                switchFragment(phoneLoginFragment)
                findViewById<TextView>(R.id.tv_change_login_mode).text = loginModel
            }
            setCancel("设置密码") {
                val bundle = bundleOf("TITLE" to "设置密码")
                val intent = Intent(this@LoginActivity, ForgetPasswordActivity::class.java)
                bundle?.let { intent.putExtras(it) }
                startActivity(intent)
            }
        }
    }
    /**
     * Starts as the phone-login text because onCreate first shows the account fragment, and the
     * label offers the other mode.
     */
    internal var loginModel = "手机登录"//手机登录与账号登录
    /**
     * Set to "qq", "wx" or "wb" by the platform methods before authorization, then sent in the
     * login request and passed on to the phone-binding screen.
     */
    var thirdType = ""
    /**
     * Filled in by threePartyLogin so the result observer can pass it to the phone-binding screen.
     */
    var openId = ""

    /**
     * One listener is shared by all three platforms. Progress-bar calls go through runOnUiThread
     * so they run on the UI thread whichever thread delivers the callback.
     */
    private val platformActionListener = object : PlatformActionListener {
        override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
            // A null platform carries no user data, so only the progress bar is stopped and no
            // request is sent.
            platform ?: let {
                runOnUiThread { hideProgressBar() }
                return
            }
            // Gender, icon and name are serialised to JSON and sent with the platform user id,
            // which becomes the openid.
            val messsage =
                ThridMesssage(platform.db.userGender, platform.db.userIcon, platform.db.userName)
            val gson = Gson()
            threePartyLogin(platform.db.userId, gson.toJson(messsage))
        }

        // Cancel and error only log the code and stop the progress bar. The user sees no message.
        override fun onCancel(platform: Platform?, i: Int) { //取消
            Log.d("三方登录回调", "取消：$i")
            runOnUiThread { hideProgressBar() }
        }

        override fun onError(platform: Platform?, i: Int, throwable: Throwable?) { //错误
            Log.d("三方登录回调", "error：$i")
            runOnUiThread { hideProgressBar() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // After recreation the fragment manager restores old fragments into the container, while
        // the lazy fields create fresh instances. These are removed synchronously with commitNow
        // before switchFragment adds new ones, so two copies never sit stacked in the container.
        if (savedInstanceState != null) {
            val restored = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.filter { it.id == R.id.fl_login_framelayout }.forEach { restored.remove(it) }
            restored.commitNow()
        }
        // throttleFirst drops repeat taps within one second, so a double tap starts a single
        // authorization.
        RxView.clicks(findViewById<ImageView>(R.id.iv_qq_login))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // If the agreement box is unchecked, an error dialog shows and neither
                // authorization nor the progress bar starts.
                checkAgreement {
                    qqLogin()
                    showProgressBar()
                }
            }
        RxView.clicks(findViewById<ImageView>(R.id.iv_weixin_login))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                checkAgreement {
                    weixinLogin()
                    showProgressBar()
                }
            }
        RxView.clicks(findViewById<ImageView>(R.id.iv_xinlang_login))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                checkAgreement {
                    xinlangLogin()
                    showProgressBar()
                }
            }
        // Registered through addToCompositeDisposable, and tapping it simply finishes the
        // activity.
        addToCompositeDisposable(
            RxView.clicks(findViewById<ImageButton>(R.id.login_close_button))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    finish()
                })

        // Handles the third-party login result. An authsResult of 0 opens the phone-binding
        // screen, and any other value, including a null result, is treated as a completed login.
        threePartyLoginViewModel.loginData.observe(this,
            object : ProgressStatusObserver<ThreePartyLoginResult>() {
                override fun onChanged(t: ThreePartyLoginResult?) {
                    when (t?.authsResult) {
                        // Passes openId and thirdType from the last authorization to
                        // ThreeParty2BindPhoneActivity, then closes this screen.
                        0 -> {
                            val bundle = bundleOf(
                                ThreeParty2BindPhoneActivity.THIRD_KEY to openId,
                                ThreeParty2BindPhoneActivity.THIRD_TYPE to thirdType
                            )
                            val intent = Intent(this@LoginActivity, ThreeParty2BindPhoneActivity::class.java)
                            bundle?.let { intent.putExtras(it) }
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            // Each field is copied only when non-null, so a missing field leaves
                            // the previous LoginLiveData value in place. postValue delivers later,
                            // while the plain fields are set at once.
                            val user = t?.user
                            LoginLiveData.loginResultJson = Gson().toJson(user)
                            LoginLiveData.postValue(user)
                            LoginLiveData.isLogin = true
                            user?.realName?.let { LoginLiveData.realName = it }
                            user?.accessToken?.let { LoginLiveData.accessToken = it }
                            user?.oldToken?.let { LoginLiveData.oldToken = it }
                            user?.nickname?.let { LoginLiveData.nickname = it }
                            user?.username?.let { LoginLiveData.account = it }
                            user?.headPortrait?.let { LoginLiveData.headPic = it }
                            user?.userId?.let {
                                LoginLiveData.gzid = it
                            }
                            finish()
                        }
                    }
                }
            })
        // A long press opens the base-URL chooser in showChoseUrl.
        addToCompositeDisposable(
            RxView.longClicks(findViewById<ImageButton>(R.id.login_close_button))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showChoseUrl()
                })
        // Account login is shown first, and the label is set to match.
        switchFragment(accountLoginFragment)
        findViewById<TextView>(R.id.tv_change_login_mode).text = loginModel
        RxView.clicks(findViewById<TextView>(R.id.tv_change_login_mode))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Null state goes to phone. The phone fragment goes back to account. Anything
                // else, in practice the account fragment, goes to phone. The label is updated
                // after the switch.
                when (showingFragment) {
                    null -> {
                        switchFragment(phoneLoginFragment)
                        loginModel = "账号登录"
                    }
                    is PhoneLoginFragment -> {
                        loginModel = "手机登录"

                        switchFragment(accountLoginFragment)
                    }
                    else -> {
                        loginModel = "账号登录"
                        switchFragment(phoneLoginFragment)
                    }
                }
                findViewById<TextView>(R.id.tv_change_login_mode).text = loginModel
            }

        // Builds the agreement sentence with two clickable spans. The service-agreement URL is
        // built from the current Setting.baseUrl, so it follows whatever environment was chosen.
        findViewById<TextView>(R.id.tv_service_agreement).text =
            KtxSpan().with(findViewById(R.id.tv_service_agreement))
                .text("登录即代表您同意")
                .text(
                    "《服务协议》",
                    foregroundColor = R.color.colorPrimary.toColor(),
                    clickSpan = object : PrivacyFragmentDialog.NoLineClickableSpan() {
                        override fun onClick(widget: View) {
                            val bundle = bundleOf(
                                "url_key" to Setting.baseUrl + "assets/agreement/registration.html"
                            )
                            val intent = Intent(this@LoginActivity, ZwWebViewActivity::class.java)
                            bundle?.let { intent.putExtras(it) }
                            startActivity(intent)
                        }
                    }
                )
                .text("及")
                .text("《隐私协议》",
                    foregroundColor = R.color.colorPrimary.toColor(),
                    clickSpan = object : PrivacyFragmentDialog.NoLineClickableSpan() {
                        override fun onClick(widget: View) {
                            PrivacyUrlActivity.start(this@LoginActivity)
                        }
                    })
                .mSpanBuilder
        // Tapping the agreement text flips the checkbox, giving a larger tap target.
        findViewById<TextView>(R.id.tv_service_agreement).setOnClickListener {
            findViewById<CheckBox>(R.id.checkbox_01).isChecked =
                !findViewById<CheckBox>(R.id.checkbox_01).isChecked
        }

    }

    /**
     *隐私策略同意状态
     */
    override fun isCheckAgreement(): Boolean {
        // Reads the checkbox on every call, so no agreement state is cached.
        return findViewById<CheckBox>(R.id.checkbox_01).isChecked
    }

    /**
     * Runs block only when the agreement box is checked. Otherwise it shows an error dialog and
     * returns.
     */
    internal fun checkAgreement(block: () -> Unit) {
        if (!findViewById<CheckBox>(R.id.checkbox_01).isChecked) {
            "请先同意用户协议以及隐私协议".errorDialog(this)
            return
        }
        block()
    }

    /**
     * Lazy, created on first use in onCreate's observe call through a factory that wraps a new
     * ThreePartyLoginRepository.
     */
    private val threePartyLoginViewModel by lazy {
        ViewModelProviders.of(
            this,
            RepositoryModelFactory(
                ThreePartyLoginRepository::class.java,
                ThreePartyLoginRepository()
            )
        ).get(ThreePartyLoginViewModel::class.java)
    }

    /**
     * List items 0 and 1 set preset base URLs, and item 2 changes nothing. The positive button
     * uses typed text instead. Every dismissal, whatever was chosen, rebuilds both HTTP services
     * with the current Setting.baseUrl.
     */
    fun showChoseUrl(): AlertDialog {
        val editText = EditText(this)
        return AlertDialog.Builder(this)
            .setTitle("环境选择")
            .setItems(
                arrayOf(
                    "测试环境http://test.portal.example/",
                    "正式环境https://api.portal.example/",
                    "当前版本:2022040116"
                )
            ) { _, which ->
                when (which) {
                    // Picking a list item also closes the dialog, which triggers the rebuild in
                    // the dismiss listener.
                    0 -> {
                        Setting.baseUrl = "http://test.portal.example/"
                    }
                    1 -> {
                        Setting.baseUrl = "https://api.portal.example/"
                    }
                }
            }
            .setView(editText)
            .setPositiveButton("确认自己输入的ip") { dialog, _ ->
                if (TextUtils.isEmpty(editText.text.toString())) {
                    Toast.makeText(this, "请输入正确的ip和端口号", Toast.LENGTH_SHORT).show()
                } else {
                    Setting.baseUrl = "http://${editText.text}"
                    dialog.dismiss()
                }
            }
            .setOnDismissListener {
                // The service cache is cleared first so services built for the old base URL are
                // not reused. The new client gets a fresh in-memory cookie jar, which drops
                // earlier cookies, a 30-second connect timeout, and one-minute read and write
                // timeouts.
                ApiService.retrofitServiceCache.clear()
                ApiService.init(
                    Setting.baseUrl,
                    OkHttpClient.Builder()
                        .addInterceptor(CommonHeaderInterceptor())
                        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                        .cookieJar(JavaNetCookieJar(java.net.CookieManager()))
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(1, TimeUnit.MINUTES)
                        .writeTimeout(1, TimeUnit.MINUTES)
                )
                // The file service gets its own client and its own CookieManager, so its cookies
                // are not shared with ApiService.
                FileApiService.retrofitServiceCache.clear()
                FileApiService.init(
                    Setting.baseUrl,
                    OkHttpClient.Builder()
                        .addInterceptor(CommonHeaderInterceptor())
                        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                        .cookieJar(JavaNetCookieJar(java.net.CookieManager()))
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(1, TimeUnit.MINUTES)
                        .writeTimeout(1, TimeUnit.MINUTES)
                )
            }
            .show()
    }


    /**
     * Sends the openid, the thirdType set by the platform method, the profile JSON and the JPush
     * registration id. Storing openId here keeps it for the binding screen.
     */
    private fun threePartyLogin(openid: String, str: String) {
        val request = ThreePartyLoginRequest(
            openid,
            thirdType,
            str,
            JPushInterface.getRegistrationID(this)
        )
        openId = openid
        threePartyLoginViewModel.threePartyLogin(request)
    }

    /**
     * thirdType must be set before authorize, because the listener's path into threePartyLogin
     * reads it.
     */
    fun qqLogin() {
        thirdType = "qq"
        val qq = ShareSDK.getPlatform(QQ.NAME)
        qq.setPlatformActionListener(platformActionListener)
        qq!!.SSOSetting(false);  //设置false表示使用SSO授权方式
        qq!!.authorize();//单独授权
    }

    fun weixinLogin() {
        thirdType = "wx"
        val wx = ShareSDK.getPlatform(Wechat.NAME)
        wx.setPlatformActionListener(platformActionListener)
        // WeChat passes true here, while QQ and Weibo pass false.
        wx!!.SSOSetting(true);  //设置false表示使用SSO授权方式
        wx!!.isAuthValid()
        wx!!.authorize();//单独授权
    }

    fun xinlangLogin() {
        thirdType = "wb"
        val sina = ShareSDK.getPlatform(SinaWeibo.NAME)
        sina.setPlatformActionListener(platformActionListener)
        sina!!.SSOSetting(false);  //设置false表示使用SSO授权方式
        sina!!.authorize();//单独授权
    }

    /**
     * Hides the current fragment if it is added, then shows the target if it was added before or
     * adds it to the container otherwise. commitAllowingStateLoss avoids an exception if this runs
     * after state was saved. showingFragment is updated right away even though the commit runs
     * later.
     */
    internal fun switchFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            showingFragment?.let {
                if (it.isAdded) {
                    hide(it)
                }
            }
            if (fragment.isAdded) {
                show(fragment)
            } else {
                add(R.id.fl_login_framelayout, fragment)
            }
            commitAllowingStateLoss()
        }
        showingFragment = fragment
    }

    fun accountLoginCallBack() {
        // The early return keeps repeated calls from stacking observers, each of which would
        // finish the activity and post the user again.
        if (accountLoginFragment.loginViewModel.loginData.hasObservers()) {
            return
        }
        accountLoginFragment.loginViewModel.loginData.observe(

            this@LoginActivity,
            object : ProgressStatusObserver<LoginResult>(
                progressText = getString(R.string.login_ing)
            ) {
                override fun onChanged(user: LoginResult?) {
                    // Shows a success toast, stores the user fields the same way as the
                    // third-party path, then finishes.
                    R.string.login_success.successToast()
                    LoginLiveData.loginResultJson = Gson().toJson(user)
                    LoginLiveData.postValue(user)
                    LoginLiveData.isLogin = true
                    user?.realName?.let { LoginLiveData.realName = it }
                    user?.accessToken?.let { LoginLiveData.accessToken = it }
                    user?.oldToken?.let { LoginLiveData.oldToken = it }
                    user?.nickname?.let { LoginLiveData.nickname = it }
                    user?.username?.let { LoginLiveData.account = it }
                    user?.headPortrait?.let { LoginLiveData.headPic = it }
                    user?.userId?.let { LoginLiveData.gzid = it }
                    this@LoginActivity.finish()
                }

                // For example, the fifth failure sees errorTimes 4 and takes the default handling,
                // while the sixth sees 5 and shows the recovery dialog. The NO_PASSWORD check is
                // separate, so both dialogs can appear for one error.
                override fun onError(error: Throwable) {
                    if (errorTimes <= 4) {
                        super.onError(error)
                    } else {
                        hideProgressBar()
                        accountLoginErrorDialog.show()
                    }
                    errorTimes++


                    if (error.message?.split("&&")?.get(0) == "NO_PASSWORD") {
                        accountNoPWDDialog.show()
                    }
                    // getCodeTimes is 0, 1 and 2 for the first three failures, so showLocalCode
                    // first runs on the fourth failure and on every failure after that.
                    if (accountLoginFragment.getCodeTimes >= 3) {
                        accountLoginFragment.showLocalCode()
                    }
                    accountLoginFragment.getCodeTimes++
                }
            })
        return
    }

    fun phoneLoginGetCodeCallBack() {
        // Same guard as the account callback, so only one observer runs the countdown logic.
        if (phoneLoginFragment.registerViewModel.smsData.hasObservers()) {
            return
        }
        phoneLoginFragment.registerViewModel.smsData.observe(
            this,
            object : ProgressStatusObserver<Any>() {
                override fun onChanged(it: Any?) {
                    R.string.send_sms_success.successToast()
                    Log.d("phoneLoginFragment", "it:kaishi")
                    // A countdown already running is left alone, so a second successful send does
                    // not start a parallel timer.
                    if (phoneLoginFragment.smsDisposable == null) {
                        // 60 秒倒计时，结束后恢复获取验证码按钮
                        phoneLoginFragment.smsDisposable = Observable
                            .interval(0, 1, TimeUnit.SECONDS)
                            .toMain(Schedulers.newThread())
                            .subscribe {
                                // interval emits 0 at once, then one more each second. Tick 0
                                // shows "60s" and tick 59 shows "1s". Tick 60 goes to the else
                                // branch.
                                if (it == null || it != 60L) {
                                    Log.d("phoneLoginFragment", "it:${it}")
                                    findViewById<TextView>(R.id.tv_getcode_showtimes).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_getcode).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_getcode_showtimes).text =
                                        (60L - it!!).toString() + "s"
                                } else {
                                    // Disposing and clearing the field lets the next successful
                                    // send start a fresh countdown. The get-code button is shown
                                    // again.
                                    phoneLoginFragment.smsDisposable?.dispose()
                                    phoneLoginFragment.smsDisposable = null
                                    findViewById<TextView>(R.id.tv_getcode_showtimes).visibility =
                                        View.GONE
                                    findViewById<TextView>(R.id.tv_getcode).visibility = View.VISIBLE
                                    Log.d("phoneLoginFragment", "it:${it}")

                                }
                            }
                    }
                }
            })
    }

    fun verifyCodeLoginCallBack() {
        // Guard against attaching a second observer to the verify-code result.
        if (phoneLoginFragment.smSverifyViewModel.data.hasObservers()) {
            return
        }
        phoneLoginFragment.smSverifyViewModel.data.observe(this,
            object : ProgressStatusObserver<SMSverifyResult>() {
                override fun onChanged(it: SMSverifyResult?) {
                    // On API 21 and above, WebView cookies are cleared before the result is
                    // checked, so this happens on both success and failure.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        CookieManager.getInstance().removeAllCookies(null)
                        CookieManager.getInstance().flush()
                    }
                    // Only a non-null result whose verifyCodeResult is not false counts as
                    // success, so a null verifyCodeResult is accepted.
                    if (it != null && it.verifyCodeResult != false) {
                        val user = it.user
                        LoginLiveData.loginResultJson = Gson().toJson(user)
                        LoginLiveData.postValue(user)
                        LoginLiveData.isLogin = true
                        user?.realName?.let { LoginLiveData.realName = it }
                        user?.accessToken?.let { LoginLiveData.accessToken = it }
                        user?.oldToken?.let { LoginLiveData.oldToken = it }
                        user?.nickname?.let { LoginLiveData.nickname = it }
                        user?.username?.let { LoginLiveData.account = it }
                        user?.headPortrait?.let { LoginLiveData.headPic = it }
                        user?.userId?.let {
                            LoginLiveData.gzid = it

                        }
                        this@LoginActivity.finish()
                    } else {
                        Log.d("手机验证码登录", "验证码错误")
                        R.string.verify_code_error.errorDialog(this@LoginActivity)
                        // Same threshold as the account path, so the local code first appears on
                        // the fourth wrong code.
                        if (phoneLoginFragment.getCodeTimes >= 3) {
                            phoneLoginFragment.showLocalCode()
                        }
                        phoneLoginFragment.getCodeTimes++
                    }
                }
            })
    }
}
