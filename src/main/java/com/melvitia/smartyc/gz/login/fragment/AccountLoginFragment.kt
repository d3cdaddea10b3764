/*
 * Drives a phone-and-password sign-in screen. A shared text watcher on both input fields swaps
 * between an active and an inactive login button. Clicks on the forget-password and register links
 * open their activities. A login click runs checks in order: phone, password, then agreement when
 * the host activity provides a privacy listener. Once the checks pass, it either calls the view
 * model's login directly or first demands a matching image code when getCodeTimes is at least 3.
 * Click streams are throttled to one per second and handed to the base class's composite
 * disposable.
 */
package com.melvitia.smartyc.gz.login.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.activity.ForgetPasswordActivity
import com.melvitia.smartyc.gz.login.activity.LoginActivity
import com.melvitia.smartyc.gz.login.activity.RegisterActivity
import com.melvitia.smartyc.gz.login.model.LoginViewModel
import com.melvitia.smartyc.gz.login.repository.ILoginRepository
import com.melvitia.smartyc.gz.login.repository.LoginRepository
import com.melvitia.smartyc.gz.login.repository.OnLoginPrivacyListener
import com.melvitia.smartyc.gz.widget.CleanEdittext
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 *
 * @describe:帐号登录
 */
class AccountLoginFragment : BaseFragment() {

    /**
     * Threshold counter: when it is 3 or more, a successful validation must also pass the
     * image-code check before login is called.
     */
    var getCodeTimes: Int = 0
    var checkPhoneNotNull = false
    var checkPwdNotNull = false
    /**
     * Expected image code, replaced by createLocalCode and compared case-insensitively against the
     * image-code field.
     */
    var localCode: String = "+-*/"
    /**
     * Last generated image, kept so showLocalCode can display it; stays null until createLocalCode
     * runs.
     */
    var createBitmap: Bitmap? = null

    override val layoutRes: Int = R.layout.fragmet_account_login

    val textWatcher by lazy {
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // One watcher serves both fields and cannot tell which one fired, so it re-reads
                // both on every change.
                checkPhoneNotNull =
                    !TextUtils.isEmpty(requireView().findViewById<CleanEdittext>(R.id.phone_number_edit_view).text.toString())
                checkPwdNotNull =
                    !TextUtils.isEmpty(requireView().findViewById<CleanEdittext>(R.id.login_password_edit_view).text.toString())
                changeLoginButtonStatus()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stored for the login check; if the host does not implement the interface, the field
        // stays null and agreement is not required.
        if(activity is OnLoginPrivacyListener){
            onLoginPrivacyListener = activity as? OnLoginPrivacyListener;
        }
        //忘记密码
        val forgetDisposable = RxView.clicks(requireView().findViewById<TextView>(R.id.forget_password_text_view))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                startActivity(Intent(context, ForgetPasswordActivity::class.java))
            }
        addToCompositeDisposable(forgetDisposable)


        //账号，密码输入框输入
        requireView().findViewById<CleanEdittext>(R.id.phone_number_edit_view).addTextChangedListener(textWatcher)
        requireView().findViewById<CleanEdittext>(R.id.login_password_edit_view).addTextChangedListener(textWatcher)

        //账号登录
        val loginDisposable = RxView.clicks(requireView().findViewById<TextView>(R.id.login_button))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Checks run in order and stop at the first failure, each showing its own dialog.
                // With both fields empty, only the phone-number message appears.
                if (requireView().findViewById<CleanEdittext>(R.id.phone_number_edit_view).text.isNullOrEmpty()){
                    activity?.let { it1 -> R.string.input_phone_number_please.errorDialog(it1) }
                    false
                }else if (requireView().findViewById<CleanEdittext>(R.id.login_password_edit_view).text.isNullOrEmpty()){
                    activity?.let { it1 -> R.string.input_password_please.errorDialog(it1) }
                    false
                }
                else if(onLoginPrivacyListener!=null&&!onLoginPrivacyListener!!.isCheckAgreement()){
                    activity?.let { it1 -> "请先同意用户协议以及隐私协议".errorDialog(it1) }
                    false
                }else{
                    true
                }

            }
            .subscribe({
                // False means a dialog was already shown, so nothing else happens.
                if(it){
                    if (getCodeTimes>=3){
                        // A wrong or empty entry does not call login; it makes a fresh code and
                        // image, so the user must read the new one.
                        if (checkLocalCode()) {
                            login()
                        } else {
                            showLocalCode()
                        }
                    }else{
                        login()
                    }
                }

            }, {
                // In RxJava an error ends the stream, so after any exception in map or subscribe,
                // later login clicks are no longer handled.
                it.printStackTrace()
            })
        addToCompositeDisposable(loginDisposable)
        (activity as LoginActivity).accountLoginCallBack()
        val registerDisposable= RxView.clicks(requireView().findViewById<TextView>(R.id.register_now_text_view))
            .throttleFirst(1,TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                startActivity(Intent(context,RegisterActivity::class.java))
            }
        addToCompositeDisposable(registerDisposable)

        RxView.clicks(requireView().findViewById<TextView>(R.id.tv_service_agreement))
            .throttleFirst(1,TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            }
    }

    fun changeLoginButtonStatus() {
        // Only login_button is wired to the click stream, so hiding it while either field is empty
        // blocks login until both have text.
        if (checkPhoneNotNull && checkPwdNotNull) {
            requireView().findViewById<TextView>(R.id.login_button).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.login_button_unclick).visibility =
                View.INVISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.login_button).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.login_button_unclick).visibility =
                View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 检查验证码
     */
    private fun checkLocalCode(): Boolean {
        // The true argument ignores case, so an entry of "aB3" matches a code of "Ab3".
        return localCode.equals(requireView().findViewById<CleanEdittext>(R.id.et_login_image_code).text.toString(),true)
    }

    /**
     * 显示验证码
     */
    fun showLocalCode() {
        createLocalCode() //验证码编号
        requireView().findViewById<LinearLayout>(R.id.ll_login_image_code).visibility = View.VISIBLE
        // If no bitmap was produced, the previous image stays in place while the container is
        // still made visible.
        createBitmap?.let {
            requireView().findViewById<ImageView>(R.id.iv_login_image_code).setImageBitmap(
                it
            )
        }
    }

    /**
     * 验证码编号
     */
    private fun createLocalCode() {
        createBitmap = RandomValidationCode.getInstance().createBitmap()
        localCode = RandomValidationCode.getInstance().code
    }


    private fun login(){
        // Sends the raw field text, untrimmed; the view model decides what happens next.
        loginViewModel.login(
            requireView().findViewById<CleanEdittext>(R.id.phone_number_edit_view).text.toString(),
            requireView().findViewById<CleanEdittext>(R.id.login_password_edit_view).text.toString())

    }


    /**
     * Created lazily on the first login, with the fragment as owner and a factory given the
     * repository interface and a new LoginRepository.
     */
    val loginViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(ILoginRepository::class.java,LoginRepository())).get(
            LoginViewModel::class.java)
    }

    /**
     * Set only in onViewCreated; read by the login click check.
     */
    private var onLoginPrivacyListener : OnLoginPrivacyListener? = null
}
