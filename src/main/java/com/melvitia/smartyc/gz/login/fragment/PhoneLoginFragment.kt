/*
 * Runs the phone-number login screen. Both input fields feed one shared text watcher, which swaps
 * an active login button for an inactive one. Throttled click streams request an SMS code, open
 * registration, or submit the login. Submitting reads the phone number and code, stops with an
 * error dialog if the host's agreement check fails, and asks for a locally drawn image code once
 * getCodeTimes is 3 or more. Requests go through two lazily created view models, and the host is
 * then told through LoginActivity callbacks, so the fragment must be attached to a LoginActivity.
 */
package com.melvitia.smartyc.gz.login.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import cn.jpush.android.api.JPushInterface

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.activity.LoginActivity
import com.melvitia.smartyc.gz.login.activity.RegisterActivity
import com.melvitia.smartyc.gz.login.bean.SmsRequest
import com.melvitia.smartyc.gz.login.bean.threepartylogin.SMSverifyRequest
import com.melvitia.smartyc.gz.login.model.RegisterViewModel
import com.melvitia.smartyc.gz.login.model.SMSverifyViewModel
import com.melvitia.smartyc.gz.login.repository.IRegisterRepository
import com.melvitia.smartyc.gz.login.repository.OnLoginPrivacyListener
import com.melvitia.smartyc.gz.login.repository.RegisterRepository
import com.melvitia.smartyc.gz.login.repository.SMSverifyRepository
import com.melvitia.smartyc.gz.widget.CleanEdittext

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

/**
 * @ClassName PhoneLoginFragment
 * @Description 登录界面
 */
class PhoneLoginFragment : BaseFragment() {

    /**
     * These two flags are rewritten together by textWatcher and read only by
     * changeLoginButtonStatus, so both always come from the same text change.
     */
    var checkPhoneNotNull = false
    var checkCodeNotNull = false
    var smsDisposable: Disposable? = null
    var getCodeTimes = 0//手机验证码获取次数
    private var onLoginPrivacyListener: OnLoginPrivacyListener? = null
    var createBitmap: Bitmap? = null
    /**
     * localCode holds this placeholder until createLocalCode replaces it with the code drawn into
     * createBitmap.
     */
    var localCode: String = "+-*/"
    var phone: String = ""
    var code: String = ""

    override val layoutRes: Int
        get() = R.layout.fragmet_phone_login

    /**
     * The view model is built on first access and scoped to this fragment, with
     * RepositoryModelFactory supplying a RegisterRepository behind IRegisterRepository.
     */
    val registerViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IRegisterRepository::class.java, RegisterRepository())).get(RegisterViewModel::class.java)
    }

    val smSverifyViewModel by lazy {
        ViewModelProviders.of(
            this,
            RepositoryModelFactory(
                SMSverifyRepository::class.java,
                SMSverifyRepository()
            )
        ).get(SMSverifyViewModel::class.java)
    }

    /**
     * One watcher instance serves both fields. It ignores the changed text it is given and
     * re-reads both fields from the view, so it does not matter which field fired.
     */
    val textWatcher: TextWatcher by lazy {
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The flag is true only for non-empty text; a single space still counts as filled.
                checkPhoneNotNull =
                    !TextUtils.isEmpty(requireView().findViewById<CleanEdittext>(R.id.et_phonelogin_phone).text.toString())
                checkCodeNotNull =
                    !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_login_code).text.toString())
                changeLoginButtonStatus()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        }
    }

    /**
     * 手机号和验证码都已填写时显示可点击的登录按钮
     */
    fun changeLoginButtonStatus() {
        // Two separate views are toggled rather than enabling one button, and INVISIBLE keeps
        // their layout space. Only login_button has a click stream, so taps while the inactive
        // view shows do nothing.
        if (checkPhoneNotNull && checkCodeNotNull) {
            requireView().findViewById<TextView>(R.id.login_button).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.login_button_unclick).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.login_button).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.login_button_unclick).visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host does not implement OnLoginPrivacyListener, the listener stays null and the
        // agreement check at submit is skipped.
        if (activity is OnLoginPrivacyListener) onLoginPrivacyListener =
            activity as? OnLoginPrivacyListener
        // Listeners are attached here because requireView() throws before the view exists.
        requireView().findViewById<CleanEdittext>(R.id.et_phonelogin_phone).addTextChangedListener(textWatcher)
        requireView().findViewById<EditText>(R.id.et_login_code).addTextChangedListener(textWatcher)
        // throttleFirst passes the first click and drops others for one second. For example, taps
        // at 0 s and 0.4 s send one SMS request, while a tap at 1.2 s sends another.
        RxView.clicks(requireView().findViewById<TextView>(R.id.tv_getcode))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any> {
                    override fun accept(t: Any) {
                        getVerifyingCode()
                    }
                })
        RxView.clicks(requireView().findViewById<TextView>(R.id.register_now_text_view))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any> {
                    override fun accept(t: Any) {
                        startActivity(Intent(context, RegisterActivity::class.java))
                    }
                }).apply { addToCompositeDisposable(this) }

        RxView.clicks(requireView().findViewById<TextView>(R.id.login_button))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any> {
                    override fun accept(t: Any) {
                        phone = requireView().findViewById<CleanEdittext>(R.id.et_phonelogin_phone).text.toString()
                        code = requireView().findViewById<EditText>(R.id.et_login_code).text.toString()
                        // The phone number and code are saved before this check, so a blocked
                        // attempt still updates them.
                        if (onLoginPrivacyListener != null && onLoginPrivacyListener!!.isCheckAgreement().not()) {
                            activity?.apply {
                                "请先同意用户协议以及隐私协议".errorDialog(this)
                            }
                            return
                        }
                        // Below three code requests, the login goes straight through. At three or
                        // more, checkLocalCode must match; otherwise a fresh image code is shown
                        // and nothing is sent.
                        if (getCodeTimes >= 3) {
                            if (checkLocalCode()) {
                                login()
                            } else {
                                showLocalCode()
                            }
                        } else {
                            login()
                        }
                    }
                })
    }


    private fun login() {
        // The request carries the phone number, the SMS code, two empty strings and the JPush
        // registration ID of the host activity.
        val sMSverifyRequest = SMSverifyRequest(
                phone,
                code,
                "",
                "",
            JPushInterface.getRegistrationID(activity)
            )
        // The verify request is passed to the view model first, and the host's callback runs right
        // after it in the same call.
        smSverifyViewModel.verifySMS2Login(sMSverifyRequest)
        (activity as LoginActivity).verifyCodeLoginCallBack()
    }

    //加载本地图片
    fun showLocalCode() {
        // A new code is generated on every call, so after a wrong entry the previous image's
        // answer no longer matches.
        createLocalCode()
        requireView().findViewById<LinearLayout>(R.id.ll_login_image_code).visibility =
            View.VISIBLE
        if (createBitmap != null) {
            requireView().findViewById<ImageView>(R.id.iv_login_image_code)
                .setImageBitmap(createBitmap)
        }
    }

    /**
     * 创建本地验证码
     */
    private fun createLocalCode() {
        // The bitmap and the code text are both read from the same singleton right after
        // createBitmap(), which keeps localCode paired with the image on screen.
        createBitmap = RandomValidationCode.getInstance().createBitmap()
        localCode = RandomValidationCode.getInstance().code
    }

    /**
     * 判断本地验证码是否正确
     */
    private fun checkLocalCode(): Boolean {
        // The comparison ignores case, so an entry of "ab3D" matches a generated "aB3d".
        return localCode.equals(
            requireView().findViewById<CleanEdittext>(R.id.et_login_image_code).text.toString(),
            true
        )
    }

    /**
     * 获取验证码
     */
    fun getVerifyingCode(){

        // Type "4" is sent as the SMS purpose. The mobile number is sent as typed, without
        // checking that it is empty or well formed.
        var bean = SmsRequest()
        bean.mobile = requireView().findViewById<CleanEdittext>(R.id.et_phonelogin_phone).text.toString()
        bean.type = "4"
        registerViewModel.smsNotVerifyPhone(bean)
        (activity as LoginActivity).phoneLoginGetCodeCallBack()

    }

    override fun onDestroy() {
        super.onDestroy()
        // This disposes smsDisposable if it is set. The other subscriptions are either registered
        // through addToCompositeDisposable or left to the base class.
        smsDisposable?.dispose()
    }
}
