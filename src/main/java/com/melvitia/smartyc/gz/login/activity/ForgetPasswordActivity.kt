/*
 * Drives a password-reset screen: it reads an optional title and preset phone number from the
 * launching intent, checks form input on throttled clicks, and asks a view model to send an SMS
 * code or reset the password. Results come back through two LiveData observers. One starts a
 * per-second countdown that disables the code button for sixty seconds. The other shows success
 * and closes the screen, or reports which step failed. Click subscriptions go into the base
 * class's composite disposable, while the countdown is held separately and disposed in onDestroy.
 */
package com.melvitia.smartyc.gz.login.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.corelib.ext.hidePhone
import com.melvitia.smartyc.corelib.ext.successToast
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.bean.ForgetResult
import com.melvitia.smartyc.gz.login.model.ForgetPasswordViewModel
import com.melvitia.smartyc.gz.login.repository.ForgetPasswordRepository
import com.melvitia.smartyc.gz.login.repository.IForgetPasswordRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_forget_password.*
import java.util.concurrent.TimeUnit

class ForgetPasswordActivity : BaseActivity() {

    companion object {
        const val TITLE = "TITLE"
        const val PHONE = "PHONE"
    }

    private var titleName: String? = null
    /**
     * When non-empty, this raw number is what gets sent, since the edit view shows only the masked
     * form from hidePhone.
     */
    private var perPhone: String? = null
    /**
     * Held in its own field so the countdown can dispose itself at the sixtieth tick and be
     * stopped in onDestroy.
     */
    private var smsDisposable: Disposable? = null

    /**
     * Built lazily on first access, which happens in onCreate when the observers are registered;
     * the factory receives the repository under the IForgetPasswordRepository interface.
     */
    private val forgetPasswordViewModel: ForgetPasswordViewModel by lazy {
        val repository = ForgetPasswordRepository()
        ViewModelProviders.of(
            this,
            RepositoryModelFactory(
                IForgetPasswordRepository::class.java,
                repository
            )
        ).get(ForgetPasswordViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_password)

        titleName = intent?.extras?.getString(TITLE)
        // A null or empty TITLE extra falls back to the forget_password string.
        setTitle(if (TextUtils.isEmpty(titleName)) getString(R.string.forget_password) else titleName)

        perPhone = intent?.extras?.getString(PHONE)
        // A preset phone locks the field so the masked text cannot be edited; sms() and
        // forgetPassword() then take the real number from perPhone.
        if (perPhone?.isNotEmpty() == true) {
            phone_number_edit_view.setText(perPhone?.hidePhone())
            phone_number_edit_view.setClearIconVisible(false)
            phone_number_edit_view.isEnabled = false
        }
        // throttleFirst drops further taps within one second of an accepted one, so a quick double
        // tap sends only one SMS request.
        RxView.clicks(get_verification_code_text_view)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // The map turns each tap into a pass/fail flag; a failing check shows its own
                // dialog, and the subscriber acts only on true.
                var isAllow = true
                if (phone_number_edit_view.text.isNullOrEmpty()) {
                    R.string.input_phone_number_please.errorDialog(this)
                    isAllow = false
                }
                return@map isAllow
            }
            .subscribe {
                if (it) {
                    sms()
                }
            }
            .apply {
                addToCompositeDisposable(this)
            }
        RxView.clicks(confirm_button)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Checks run in order and stop at the first failure: phone, code, password, length
                // 6 to 16, then a match between both password fields. For example, a 5-character
                // password shows tv_error_tips instead of a dialog.
                var isAllow = true
                if (phone_number_edit_view.text.isNullOrEmpty()) {
                    R.string.input_phone_number_please.errorDialog(this)
                    isAllow = false
                } else if (verification_code_edit_view.text.isNullOrEmpty()) {
                    R.string.input_verification_code_please.errorDialog(this)
                    isAllow = false
                } else if (password_edit_view.text.isNullOrEmpty()) {
                    R.string.input_password_please.errorDialog(this)
                    isAllow = false
                } else if (!checkInputPwdLegality()) {
                    tv_error_tips.visibility = View.VISIBLE
                    isAllow = false
                } else if (password_edit_view.text.toString() != password_edit_view_2.text.toString()) {
                    R.string.input_password_not_disaccord.errorDialog(this)
                    isAllow = false
                }
                return@map isAllow
            }
            .subscribe {
                if (it) {
                    forgetPassword()
                }
            }
            .apply {
                addToCompositeDisposable(this)
            }
        forgetPasswordViewModel.smsData.observe(this, object : BaseActivity.ProgressStatusObserver<Any>() {
            override fun onChanged(t: Any?) {
                R.string.send_sms_success.successToast()
                // The button is disabled before the countdown starts, so no new request can be
                // sent while it runs.
                get_verification_code_text_view.isEnabled = false
                // 60-second countdown before the code button becomes usable again
                smsDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .toMain(Schedulers.newThread())
                    .subscribe { param ->
                        if (param == 60L) {
                            // interval starts at 0 with no delay, so the label reads 60s, 59s …
                            // 1s; at tick 60 the stream disposes itself, re-enables the button and
                            // resets its label.
                            smsDisposable?.dispose()
                            get_verification_code_text_view.isEnabled = true
                            get_verification_code_text_view.text = "获取"
                        } else {
                            get_verification_code_text_view.text = "${60 - param}s"
                        }
                    }
            }
        })
        forgetPasswordViewModel.forgetPasswordData.observe(
            this,
            object : BaseActivity.ProgressStatusObserver<ForgetResult>() {
                override fun onChanged(t: ForgetResult?) {
                    if (t != null) {
                        // Success needs both flags true. A false verifyCodeResult is reported as a
                        // wrong code even when modifyResult is also false, and a null result
                        // counts as a general failure.
                        if (t.modifyResult and t.verifyCodeResult) {
                            R.string.find_password_success.successToast()
                            this@ForgetPasswordActivity.finish()

                        } else if (!t.verifyCodeResult) {
                            R.string.verify_code_error.errorDialog(this@ForgetPasswordActivity)
                        } else {
                            R.string.find_password_failure.errorDialog(this@ForgetPasswordActivity)
                        }
                    } else {
                        R.string.find_password_failure.errorDialog(this@ForgetPasswordActivity)
                    }
                }
            })
    }

    override fun onDestroy() {
        // Stops a running countdown so it cannot update the view after the activity is destroyed.
        smsDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Returns false for lengths outside 6..16 without touching tv_error_tips, since the caller
     * shows it. On success it hides the tip, clearing an earlier error.
     */
    fun checkInputPwdLegality(): Boolean {
        val pwd = password_edit_view.text.toString()
        val pwdLen = pwd.length
        if (pwdLen < 6 || pwdLen > 16) {
            return false
        }
        tv_error_tips.visibility = View.GONE
        return true
    }

    private fun sms() {
        // The typed number is used only when no preset phone was passed in.
        var phone: String? = if (perPhone.isNullOrEmpty()) {
            phone_number_edit_view.text.toString()
        } else {
            perPhone
        }
        phone?.let {
            forgetPasswordViewModel.sendSms(it)
        }
    }

    private fun forgetPassword() {
        var phone: String? = if (perPhone.isNullOrEmpty()) {
            phone_number_edit_view.text.toString()
        } else {
            perPhone
        }
        // Code and password are read here without further checks; the confirm click's validation
        // runs before this is called.
        val pin = verification_code_edit_view.text.toString()
        val password = password_edit_view.text.toString()
        phone?.let {
            forgetPasswordViewModel.forgetPassword(it, password, pin)
        }
    }
}
