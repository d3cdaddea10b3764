/*
 * Binds a phone number to an account reached through a third-party sign-in, then logs the user in
 * with it. onCreate reads the third-party key and type from the launching intent, builds the
 * agreement text with two clickable links, and wires throttled clicks on two buttons. The code
 * button sends an SMS request through registerViewModel and, on success, runs a 60-second
 * countdown held in smsDisposable. The bind button checks the form and sends a verification
 * request through smSverifyViewModel, whose result fills LoginLiveData and closes the screen. Each
 * view model's observer is attached only on its first request, and later requests reuse it.
 */
package com.melvitia.smartyc.gz.login.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.ViewModelProviders

import cn.jpush.android.api.JPushInterface

import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.number.toColor
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.corelib.ext.successToast
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.utils.span.KtxSpan
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.bean.SmsRequest
import com.melvitia.smartyc.gz.login.bean.threepartylogin.SMSverifyRequest
import com.melvitia.smartyc.gz.login.bean.threepartylogin.SMSverifyResult
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.login.model.RegisterViewModel
import com.melvitia.smartyc.gz.login.model.SMSverifyViewModel
import com.melvitia.smartyc.gz.login.repository.IRegisterRepository
import com.melvitia.smartyc.gz.login.repository.RegisterRepository
import com.melvitia.smartyc.gz.login.repository.SMSverifyRepository
import com.melvitia.smartyc.gz.privacy.PrivacyFragmentDialog
import com.melvitia.smartyc.gz.privacy.PrivacyUrlActivity
import com.melvitia.smartyc.zw.web.ZwWebViewActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_three_party_2_bind_phone.*

/**
 * 绑定手机号
 *
 */
class ThreeParty2BindPhoneActivity : BaseActivity() {
    // Holds the countdown subscription so it can be stopped when the count reaches its end or when
    // the activity is destroyed.
    private var smsDisposable: Disposable? = null
    companion object{
        val THIRD_KEY = "thirdKey"
        val THIRD_TYPE = "thirdType"
    }

    // Filled from the intent extras in onCreate and passed unchanged into the verification
    // request; each is null when the extra is missing.
    var thirdKey: String? = null
    var thirdType: String? = null
    // Hold the last entered phone and code; phone is set both by the get-code click and by
    // bindPhone, which reads both fields again from the inputs.
    var phone: String? = null
    var code: String? = null

    // Created lazily on first use, through a factory that supplies the repository the view model
    // needs.
    private val registerViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IRegisterRepository::class.java,
            RegisterRepository()
        )).get(RegisterViewModel::class.java)
    }

    private val smSverifyViewModel by lazy {
        ViewModelProviders.of(
            this,
            RepositoryModelFactory(SMSverifyRepository::class.java, SMSverifyRepository())
        )
            .get(
                SMSverifyViewModel::class.java
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_three_party_2_bind_phone)

        // The agreement line is built from plain and clickable pieces in order; the two clickable
        // pieces open the registration agreement page and the privacy page.
        tv_service_agreement.text = KtxSpan()
            .with(tv_service_agreement)
            .text("登录即代表您同意")
            .text("《服务协议》", foregroundColor = R.color.colorPrimary.toColor(), clickSpan = object : PrivacyFragmentDialog.NoLineClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@ThreeParty2BindPhoneActivity, ZwWebViewActivity::class.java)
                    // bundleOf may give null here, so the URL extra is added only when a bundle
                    // comes back.
                    bundleOf(
                        "url_key" to (Setting.baseUrl + "assets/agreement/registration.html")
                    )?.let { intent.putExtras(it) }
                    this@ThreeParty2BindPhoneActivity.startActivity(intent)
                }
            })
            .text("及")
            .text("《隐私协议》", foregroundColor = R.color.colorPrimary.toColor(), clickSpan = object : PrivacyFragmentDialog.NoLineClickableSpan() {
                override fun onClick(widget: View) {
                    PrivacyUrlActivity.start(this@ThreeParty2BindPhoneActivity)
                }
            }).mSpanBuilder

        // Read before the click handlers are wired, so bindPhone always sends whatever the intent
        // carried.
        thirdKey = intent.getStringExtra(THIRD_KEY)
        thirdType = intent.getStringExtra(THIRD_TYPE)
        title = "绑定手机号码"
        // 获取验证码
        RxView.clicks(tv_getcode)
            .throttleFirst(1, TimeUnit.SECONDS) //1秒内点击多次，只接收第一次点击
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only emptiness is checked here; the number's format is left to the server.
                if (TextUtils.isEmpty(et_bindphone_phone.text.toString())) {
                    R.string.input_phone_number_please.errorDialog(this)
                    return@subscribe
                }
                phone = et_bindphone_phone.text.toString()
                // 获取验证码
                getVerifyingCode()
            }

        // 绑定且登陆
        RxView.clicks(tv_bindandlogin)
            .throttleFirst(1, TimeUnit.SECONDS) //1秒内点击多次，只接收第一次点击
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                bindPhone()
            }

    }


    /**
     * 绑定手机号登陆
     *
     */
    fun bindPhone() {
        phone = et_bindphone_phone.text.toString()
        code = et_bindphone_code.text.toString()

        // Checks run in a fixed order: agreement box, then phone, then code; the first failure
        // shows a dialog and nothing is sent.
        if (!checkbox_01.isChecked) {
            "请先同意用户协议以及隐私协议".errorDialog(this)
            return
        } else if (TextUtils.isEmpty(phone)) {
            R.string.input_phone_number_please.errorDialog(this)
            return
        } else if (TextUtils.isEmpty(code)) {
            R.string.input_verification_code_please.errorDialog(this)
            return
        }

        // The request is sent on every tap, but the observer is attached only when none exists
        // yet, so repeated taps do not stack handlers that would each run the login steps.
        smSverifyViewModel.verifySMS(SMSverifyRequest(phone, code, thirdKey, thirdType, JPushInterface.getRegistrationID(this)))
        if (!smSverifyViewModel.data.hasObservers()) {
            smSverifyViewModel.data.observe(this, object : StatusObserver<SMSverifyResult>() {
                override fun onChanged(value: SMSverifyResult?) {
                    // A null result or a false verifyCodeResult counts as a wrong code;
                    // registResult equal to 1 counts as a failed third-party login, and neither
                    // stores anything.
                    if (value == null || value.verifyCodeResult == false) {
                        R.string.verify_code_error.errorDialog(this@ThreeParty2BindPhoneActivity)
                        return
                    } else if (value.registResult == 1) {
                        R.string.three_login_error.errorDialog(this@ThreeParty2BindPhoneActivity)
                        return
                    }
                    val user = value.user

                    // The whole result is kept as JSON first; each user field is then copied only
                    // when non-null, so a null field leaves the earlier stored value in place.
                    LoginLiveData.loginResultJson = Gson().toJson(value)
                    LoginLiveData.postValue(user)
                    LoginLiveData.isLogin = true
                    user?.accessToken?.let {
                        LoginLiveData.accessToken = it
                    }
                    user?.oldToken?.let {
                        LoginLiveData.oldToken = it
                    }
                    user?.nickname?.let {
                        LoginLiveData.nickname = it
                    }
                    user?.username?.let {
                        LoginLiveData.account = it
                    }
                    user?.headPortrait?.let {
                        LoginLiveData.headPic = it
                    }
                    user?.userId?.let {
                        LoginLiveData.gzid = it
                    }
                    this@ThreeParty2BindPhoneActivity.finish()
                }

                // Any exception while building or showing the toast is caught and printed, so the
                // error path cannot crash the screen.
                override fun onError(e: Throwable) {
                    try {
                        // Error messages are expected as "prefix&&text", and only the part after
                        // the first "&&" is shown. Without "&&", the network-error text is shown.
                        (e.message?.split("&&")?.getOrNull(1) ?: "当前网络异常，请检查您的网络状态是否正常").toast()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }


    /**
     * 获取验证码
     *
     */
    fun getVerifyingCode() {
        val request = SmsRequest()
        request.mobile = phone
        request.type = "3"
        // 发送验证码
        registerViewModel.smsNotVerifyPhone(request)
        // When an observer already exists the request has still been sent, and the existing
        // observer handles its result and starts the countdown.
        if (registerViewModel.smsData.hasObservers()) {
            return
        }
        registerViewModel.smsData.observe(this, object : ProgressStatusObserver<Any>() {
            override fun onChanged(value: Any?) {
                R.string.send_sms_success.successToast()
                // interval emits 0, 1, 2 and so on each second, starting at once; tick 0 shows
                // "60s", tick 59 shows "1s", and tick 60 stops the timer and brings back the
                // get-code button. Ticks are taken on the main thread so the views can be changed.
                smsDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .toMain(Schedulers.newThread())
                        .subscribe {
                            if (it != 60L){
                                tv_getcode_showtimes.visibility = View.VISIBLE
                                tv_getcode.visibility = View.GONE
                                tv_getcode_showtimes.text = "${60 - it}s"
                            }else{
                                smsDisposable?.dispose()
                                tv_getcode_showtimes.visibility = View.GONE
                                tv_getcode.visibility = View.VISIBLE
                            }
                        }
            }
        })
    }

    // The countdown is stopped before the activity is torn down, so the timer never updates views
    // of a destroyed screen.
    override fun onDestroy() {
        smsDisposable?.dispose()
        super.onDestroy()
    }

}
