/*
 * Shows a registration form whose agreement line links to the service agreement page and to the
 * privacy page, and sends the form input through RegisterViewModel. Button clicks are throttled to
 * one per second and checked on the main thread. Only input that passes reaches sms() or
 * register(), which hand the field text to the view model. onCreate observes the view model's
 * smsData and registerData: a successful SMS starts a 60-second countdown that locks the code
 * button, and the register result either closes the screen or shows which check failed. The
 * countdown subscription is kept in smsDisposable so it can be stopped when it ends or when the
 * activity is destroyed.
 */
package com.melvitia.smartyc.gz.login.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.number.toColor
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.corelib.ext.successToast
import com.melvitia.smartyc.corelib.utils.span.KtxSpan
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.bean.RegisterResult
import com.melvitia.smartyc.gz.login.bean.SmsRequest
import com.melvitia.smartyc.gz.login.model.RegisterViewModel
import com.melvitia.smartyc.gz.login.repository.IRegisterRepository
import com.melvitia.smartyc.gz.login.repository.RegisterRepository
import com.melvitia.smartyc.gz.privacy.PrivacyFragmentDialog
import com.melvitia.smartyc.gz.privacy.PrivacyUrlActivity
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_register.*
import java.util.concurrent.TimeUnit

class RegisterActivity : BaseActivity() {

    /**
     * Built on first access, which happens in onCreate when its LiveData are observed; the factory
     * is given the repository interface class together with a RegisterRepository instance.
     */
    private val registerViewModel: RegisterViewModel by lazy {
        ViewModelProviders.of(
            this,
            RepositoryModelFactory(
                IRegisterRepository::class.java,
                RegisterRepository()
            )
        ).get(RegisterViewModel::class.java)
    }

    /**
     * Holds the running countdown apart from the composite disposable, so the countdown can
     * dispose itself at its last tick and onDestroy can dispose it if the screen closes mid-count.
     */
    private var smsDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        setTitle(R.string.register)
        // Builds the agreement line from span pieces in order, two of them clickable, and sets the
        // finished builder as the view's text.
        tv_service_agreement.apply {
            text = KtxSpan().with(this)
                .text("登录即代表您同意")
                .text("《服务协议》", foregroundColor = R.color.colorPrimary.toColor(), clickSpan = object : PrivacyFragmentDialog.NoLineClickableSpan() {
                    override fun onClick(widget: View) {
                        // The agreement page address is the configured base URL plus a fixed asset
                        // path, passed to the web view under the key url_key.
                        val bundle = bundleOf("url_key" to Setting.baseUrl + "assets/agreement/registration.html")
                        val intent = Intent(this@RegisterActivity, ZwWebViewActivity::class.java)
                        intent.apply {
                            // bundleOf returns a nullable bundle here, so the extras are attached
                            // only when a bundle comes back.
                            bundle?.let {
                                putExtras(it)
                            }
                        }
                        this@RegisterActivity.startActivity(intent)
                    }
                })
                .text("及")
                .text("《隐私协议》", foregroundColor = R.color.colorPrimary.toColor(), clickSpan = object : PrivacyFragmentDialog.NoLineClickableSpan() {
                    override fun onClick(widget: View) {
                        // The privacy link opens its own activity instead of the web view used for
                        // the service agreement.
                        PrivacyUrlActivity.start(this@RegisterActivity)
                    }
                })
                .mSpanBuilder
        }
        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // quick double tap sends one request; the map yields false after showing an error when the
        // phone field is empty.
        RxView.clicks(get_verification_code_text_view).throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                if (phone_number_edit_view.text.isNullOrEmpty()) {
                    R.string.input_phone_number_please.errorDialog(this@RegisterActivity)
                    return@map false
                }
                return@map true
            }
            .subscribe {
                if (it) {
                    sms()
                }
            }.let {
                addToCompositeDisposable(it)
            }

        // Checks run in a fixed order (phone, verification code, password, agreement checkbox) and
        // stop at the first failure, so one click shows only one error dialog; for example, an
        // empty phone and an empty password show only the phone message.
        RxView.clicks(register_button).throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                if (phone_number_edit_view.text.isNullOrEmpty()) {
                    R.string.input_phone_number_please.errorDialog(this@RegisterActivity)
                    return@map false
                }
                if (verification_code_edit_view.text.isNullOrEmpty()) {
                    R.string.input_verification_code_please.errorDialog(this@RegisterActivity)
                    return@map false
                }
                if (password_edit_view.text.isNullOrEmpty()) {
                    R.string.input_password_please.errorDialog(this@RegisterActivity)
                    return@map false
                }
                // Registration is refused until the agreement checkbox is ticked, even when every
                // field is filled.
                if (checkbox_01.isChecked.not()) {
                    "请先同意用户协议以及隐私协议".errorDialog(this@RegisterActivity)
                    return@map false
                }
                return@map true
            }
            .subscribe {
                if (it) {
                    register()
                }
            }.let {
                addToCompositeDisposable(it)
            }

        registerViewModel.smsData.observe(
            this,
            object : ProgressStatusObserver<Any>() {
                // The emitted value is ignored; any change to smsData counts as a sent code and
                // disables the code button until the countdown ends.
                override fun onChanged(t: Any?) {
                    R.string.send_sms_success.successToast()
                    get_verification_code_text_view.isEnabled = false
                    // 60-second countdown before another code can be requested
                    smsDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).toMain(Schedulers.newThread())
                        .subscribe {
                            // interval emits its first tick at once and then one per second, so
                            // the label reads 60s at tick 0 and 1s at tick 59; tick 60, one minute
                            // in, ends the count.
                            if (it != 60L) {
                                get_verification_code_text_view.text = (60 - it).toString() + "s"
                            } else {
                                // The subscription disposes itself first, then the button is
                                // enabled again and its label restored.
                                smsDisposable?.dispose()
                                get_verification_code_text_view.isEnabled = true
                                get_verification_code_text_view.text = "获取"
                            }
                        }
                }
            }
        )
        registerViewModel.registerData.observe(
            this,
            object : ProgressStatusObserver<RegisterResult>() {
                // Success needs both flags true. A failed code check is reported ahead of a failed
                // registration, so a result with both flags false shows the code error. A null
                // result is treated as a plain failure.
                override fun onChanged(result: RegisterResult?) {
                    if (result != null) {
                        if (result.registerResult and result.verifyCodeResult) {
                            R.string.register_success.successToast()
                            // The form closes after the success toast, and the return skips the
                            // error branches.
                            finish()
                            return
                        }
                        if (!result.verifyCodeResult) {
                            R.string.verify_code_error.errorDialog(this@RegisterActivity)
                        } else {
                            R.string.register_failure.errorDialog(this@RegisterActivity)
                        }
                    } else {
                        R.string.register_failure.errorDialog(this@RegisterActivity)
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        // Stops a countdown that is still running so its ticks no longer update the views once the
        // activity is destroyed.
        smsDisposable?.dispose()
        super.onDestroy()
    }

    private fun sms() {
        registerViewModel.sms(
            SmsRequest().apply {
                mobile = phone_number_edit_view.text.toString()
            }
        )
    }

    private fun register() {
        val phone = phone_number_edit_view.text.toString()
        val verificationCode = verification_code_edit_view.text.toString()
        val password = password_edit_view.text.toString()
        // The view model takes the password before the verification code, the reverse of the order
        // they are read in here.
        registerViewModel.register(phone, password, verificationCode)
    }
}
