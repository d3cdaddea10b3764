/*
 * Runs a referral-based registration screen: it shows who recommended the user and the
 * registration code, both read from intent extras. The user can request an SMS code, then submit
 * phone, code and password. Clicks on both buttons are throttled to one per second and validated
 * on the main thread before being passed to a lazily built RegisterViewModel. Results come back
 * through two LiveData observers. A successful SMS send starts a 60-second countdown that keeps
 * the code button disabled.
 */
package com.melvitia.smartyc.gz.login.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.corelib.ext.successToast
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.bean.RegisterResult
import com.melvitia.smartyc.gz.login.bean.SmsRequest
import com.melvitia.smartyc.gz.login.model.RegisterViewModel
import com.melvitia.smartyc.gz.login.repository.IRegisterRepository
import com.melvitia.smartyc.gz.login.repository.RegisterRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class Login2ProActivity : BaseActivity() {

    /**
     * Holds the countdown subscription so its own subscriber can dispose it at the final tick;
     * each successful SMS send replaces it with a new one.
     */
    var smsDisposable: Disposable? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login2_pro)
        // Both values come from the lazy extras below, so the intent is read here on first use.
        findViewById<TextView>(R.id.tv_title).text = "由“${loginName}”推荐，注册码：${loginPro}"
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }
        addToCompositeDisposable(
            RxView.clicks(findViewById(R.id.tv_code))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // The map turns each click into a Boolean so subscribe only calls sms() when a
                    // phone number is present; an empty field shows the error dialog instead.
                    return@map if (findViewById<EditText>(R.id.et_phone).text.isNullOrEmpty()) {
                        R.string.input_phone_number_please.errorDialog(this@Login2ProActivity)
                        false
                    } else {
                        true
                    }
                }.subscribe {
                    if (it) {
                        sms()
                    }
                }
        )
        registerViewModel.smsData
            .observe(this, object : ProgressStatusObserver<Any>() {
                override fun onChanged(t: Any?) {
                    R.string.send_sms_success.successToast()
                    // Disabled so no second request can start while the countdown runs.
                    findViewById<TextView>(R.id.tv_code).isEnabled = false
                    // 60-second countdown before the code can be requested again
                    smsDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .toMain(Schedulers.newThread())
                        .subscribe {
                            // The interval emits 0, 1, 2, … starting immediately, so tick 0 shows
                            // "60s" and tick 59 shows "1s". Tick 60, about a minute later, ends
                            // the subscription and restores the button's label and enabled state.
                            if (it != null && it == 60L) {
                                smsDisposable?.dispose()
                                findViewById<TextView>(R.id.tv_code).isEnabled = true
                                findViewById<TextView>(R.id.tv_code).run {
                                    text = "获取验证码"
                                }
                            } else {
                                findViewById<TextView>(R.id.tv_code).run {
                                    text = "${60 - it}s"
                                }
                            }
                        }
                    // Tracked alongside the click subscriptions so it is covered by the base
                    // class's disposal as well.
                    smsDisposable?.let { addToCompositeDisposable(it) }
                }
            })
        registerViewModel.registerData
            .observe(this, object : ProgressStatusObserver<RegisterResult>() {
                override fun onChanged(t: RegisterResult?) {
                    // Order matters: null is treated as failure, success needs both flags, and a
                    // false verifyCodeResult reports a code error even if registerResult is true.
                    // Only a valid code with a failed registration reaches the generic failure
                    // branch.
                    when {
                        t == null -> R.string.register_failure.errorDialog(this@Login2ProActivity)
                        t.registerResult && t.verifyCodeResult -> {
                            R.string.register_success.successToast()
                            finish()
                        }
                        !t.verifyCodeResult -> {
                            R.string.verify_code_error.errorDialog(this@Login2ProActivity)
                        }
                        else -> {
                            R.string.register_failure.errorDialog(this@Login2ProActivity)
                        }
                    }
                }
            })
        addToCompositeDisposable(
            RxView.clicks(findViewById(R.id.tv_register))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Fields are checked in order (phone, code, password), and only the first
                    // empty one gets a dialog.
                    when {
                        findViewById<EditText>(R.id.et_phone).text.isNullOrEmpty() -> {
                            R.string.input_phone_number_please.errorDialog(this@Login2ProActivity)
                            false
                        }
                        findViewById<EditText>(R.id.et_code).text.isNullOrEmpty() -> {
                            R.string.input_verification_code_please.errorDialog(this@Login2ProActivity)
                            false
                        }
                        findViewById<EditText>(R.id.et_pwd).text.isNullOrEmpty() -> {
                            R.string.input_password_please.errorDialog(this@Login2ProActivity)
                            false
                        }
                        else -> {
                            true
                        }
                    }
                }.subscribe {
                    if (it) {
                        register()
                    }
                }
        )
    }

    private fun sms() {
        SmsRequest().apply {
            mobile = findViewById<EditText>(R.id.et_phone).text.toString()
        }.run {
            registerViewModel.sms(this)
        }
    }

    private fun register() {
        val phone = findViewById<EditText>(R.id.et_phone).text.toString()
        val verifyCode = findViewById<EditText>(R.id.et_code).text.toString()
        val password = findViewById<EditText>(R.id.et_pwd).text.toString()
        // The view model takes the password before the verify code, unlike the on-screen order,
        // with the referral code last.
        registerViewModel.register(phone, password, verifyCode, loginPro)
    }

    companion object {
        /**
         * Extra keys the launching screen must use for the registration code and the recommender's
         * name.
         */
        val LOGIN_PRO = "LOGIN_PRO"
        val LOGIN_NAME = "LOGIN_NAME"
    }

    /**
     * Read lazily from the intent; null if the extra was not supplied.
     */
    val loginPro by lazy {
        intent.getStringExtra(LOGIN_PRO)
    }

    val loginName by lazy {
        intent.getStringExtra(LOGIN_NAME)
    }

    /**
     * Built on first access in onCreate through a factory that binds IRegisterRepository to a new
     * RegisterRepository.
     */
    private val registerViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IRegisterRepository::class.java, RegisterRepository()))
            .get(RegisterViewModel::class.java)
    }
}
