/*
 * Sets a six-character wallet payment password for the logged-in account. It shows the account
 * masked, sends an SMS code with a 60-second resend countdown, and checks the form when confirm is
 * tapped (taps are throttled). It then posts account, code and password as an open-wallet request.
 * Network calls share one cached Retrofit service and are added to the base activity's composite
 * disposable, while the countdown subscription is held apart and disposed in onDestroy. After
 * success, the openState preference decides whether the record screen opens before this one
 * closes.
 */
package com.melvitia.smartyc.gz.qianbao

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.corelib.ext.successToast
import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.bean.SmsRequest
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.qianbao.data.OpenWalletRequest
import com.melvitia.smartyc.gz.widget.CleanEdittext

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class QianbaoSetPwdActivity : BaseActivity() {
    /**
     * Stored in shared preferences with default 0; setPwd reads it only after a successful
     * request.
     */
    var openState by PropertyBySharedPref(default = 0)
    var smsDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qianbao_set_pwd)

        findViewById<TextView>(R.id.tv_activity_title).text = "设置支付密码"
        findViewById<TextView>(R.id.tv_activity_back).setOnClickListener { finish() }

        LoginLiveData.account?.apply {
            val sb = StringBuilder(this)
            // Masks indices 3 to 6, so an 11-digit account like 13812345678 shows as 138****5678;
            // an account shorter than three characters makes replace throw.
            sb.replace(3, 7, "****")
            findViewById<TextView>(R.id.tv_qianbao_phone).text = sb.toString()
        }
        findViewById<TextView>(R.id.get_verification_code_text_view).setOnClickListener {
            showProgressBar()
            sms()
        }

        // throttleFirst passes the first tap and drops the others for one second, so a quick
        // double tap sends at most one request.
        addToCompositeDisposable(RxView.clicks(findViewById<TextView>(R.id.confirm_button))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Checks run in order and stop at the first failure, so the two passwords are
                    // compared only after the first field has passed the length rule.
                    if (findViewById<CleanEdittext>(R.id.verification_code_edit_view).text.isNullOrEmpty()) {
                        R.string.input_verification_code_please.errorDialog(this)
                        false
                    } else if (findViewById<CleanEdittext>(R.id.password_edit_view).text.isNullOrEmpty()) {
                        R.string.input_password_please.errorDialog(this)
                        false
                    } else if (!checkInputPwdLegality()) {
                        findViewById<TextView>(R.id.tv_error_tips).visibility = View.VISIBLE
                        false
                    } else if (findViewById<CleanEdittext>(R.id.password_edit_view).text.toString() != findViewById<CleanEdittext>(R.id.password_edit_view_2).text.toString()) {
                        R.string.input_password_not_disaccord.errorDialog(this)
                        false
                    } else true
                }
                .subscribe {
                    if (it) setPwd()
                }
        )
    }

    // Returns the cached Retrofit Api service, creating and caching it on first use.
    @Suppress("UNCHECKED_CAST")
    private fun api(): Api = synchronized(ApiService.retrofitServiceCache) {
        // Locking on the shared cache map means two threads calling at once reuse one instance
        // instead of each creating one.
        if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
            val t = ApiService.retrofit.create(Api::class.java)
            ApiService.retrofitServiceCache[Api::class.java.name] = t
            t
        } else {
            ApiService.retrofitServiceCache[Api::class.java.name] as Api
        }
    }

    private fun setPwd() {
        showProgressBar()
        val account = LoginLiveData.account
        val sms = findViewById<CleanEdittext>(R.id.verification_code_edit_view).text.toString()
        val pwd = findViewById<CleanEdittext>(R.id.password_edit_view).text.toString()
        addToCompositeDisposable(api().openWallet(OpenWalletRequest(account, sms, pwd))
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    // Everything in this block runs only for a non-null result, including hiding
                    // the progress bar.
                    it?.apply {
                        hideProgressBar()
                        // With the default openState of 0 the record screen opens first; any other
                        // value just closes this screen.
                        if (this@QianbaoSetPwdActivity.openState == 0) {
                            startActivity(Intent(this@QianbaoSetPwdActivity, MyQianbaoRecordActivity::class.java))
                        }
                        finish()
                    }
                }, {
                    hideProgressBar()
                    // The error is passed on only when the throwable carries a message.
                    it.message?.apply {
                        HttpErrorHandle.errorHandle(this)
                    }
                }, {

                }))
    }
    private fun sms() {
        addToCompositeDisposable(api()
                .sendSms(SmsRequest(LoginLiveData.account, "99"))
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    hideProgressBar()
                }, {
                    hideProgressBar()
                    it.message?.apply {
                        HttpErrorHandle.errorHandle(this)
                    }
                }, {
                    // The countdown starts in the completion callback, not the next-value one, so
                    // it runs only after the handled SMS stream completes.
                    hideProgressBar()
                    R.string.send_sms_success.successToast()
                    findViewById<TextView>(R.id.get_verification_code_text_view).isEnabled = false
                    // interval emits 0 at once and then once a second, so the label reads 60s, 59s
                    // and so on down to 1s; tick 60 disposes the timer, re-enables the button and
                    // resets the label.
                    smsDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).toMain(Schedulers.newThread()).subscribe {
                        if (it == null || it != 60L) {
                            findViewById<TextView>(R.id.get_verification_code_text_view).text = (60L - it).toString() + "s"
                        } else {
                            smsDisposable?.dispose()
                            findViewById<TextView>(R.id.get_verification_code_text_view).isEnabled = true
                            findViewById<TextView>(R.id.get_verification_code_text_view).text = "获取"
                        }
                    }
                })
        )
    }
    fun checkInputPwdLegality(): Boolean{
        // Only the length is checked: exactly six characters of any kind pass.
        if (findViewById<CleanEdittext>(R.id.password_edit_view).text.toString().length != 6){
            return false
        }
        findViewById<TextView>(R.id.tv_error_tips).visibility = View.GONE
        return true
    }

    override fun onDestroy() {
        // Stopping the countdown here keeps its ticks from updating views after the activity is
        // destroyed.
        smsDisposable?.dispose()
        super.onDestroy()
    }
}
