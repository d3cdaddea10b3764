/*
 * Handles the account security screen, sending taps to password change, third-party login,
 * real-name verification and, for a logged-in user, logout. Most handlers read the global
 * LoginLiveData fields to choose a destination or fill extras. A lazily created SettingViewModel
 * backed by SettingRepository supplies two observed results. A notify id opens a verification web
 * page built from it, and completion of logout wipes the stored login fields and closes the
 * screen.
 */
package com.melvitia.smartyc.gz.personal.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.activity.ForgetPasswordActivity
import com.melvitia.smartyc.gz.login.activity.LoginActivity
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.personal.bean.VerifiedResultData
import com.melvitia.smartyc.gz.personal.model.SettingViewModel
import com.melvitia.smartyc.gz.personal.repository.ISettingRepository
import com.melvitia.smartyc.gz.personal.repository.SettingRepository
import com.melvitia.smartyc.gz.qianbao.MianmiZhifuActivity
import com.melvitia.smartyc.gz.qianbao.QianbaoSetPwdActivity
import com.melvitia.smartyc.zw.verified.activity.VerifiedActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class AccountSafeActivity : BaseActivity() {

    companion object {
        private const val TAG = "AccountSafeActivity"
    }

    /**
     * Lazy, so the provider is first asked once the activity exists; the factory hands
     * SettingRepository to the view model as its ISettingRepository.
     */
    private val settingViewModel: SettingViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(ISettingRepository::class.java, SettingRepository())).get(SettingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_account_safe)
        title = getString(R.string.account_safe)

        RxView.clicks(findViewById<TextView>(R.id.modify_password_text_view))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Reuses the forgot-password screen for changing the password and passes the
                    // stored account as its PHONE extra.
                    val bundle = bundleOf("TITLE" to "忘记密码", "PHONE" to LoginLiveData.account)
                    val intent = Intent(this@AccountSafeActivity, ForgetPasswordActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }.addToCompositeDisposable()

        RxView.clicks(findViewById<TextView>(R.id.thrid_login_text_view))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    startActivity(Intent(this, ThirdLoginActivity::class.java))
                }.addToCompositeDisposable()

        RxView.clicks(findViewById<LinearLayout>(R.id.verified_layout))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // An empty realName is treated as unverified, which opens the verification
                    // flow with user_verified_key set; any other value opens the screen showing
                    // existing verification info.
                    if(LoginLiveData.realName.isEmpty()) {
                        val bundle = bundleOf("user_verified_key" to true)
                        val intent = Intent(this@AccountSafeActivity, VerifiedActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }else{
                        startActivity(Intent(this@AccountSafeActivity,VerifiedInfoActivity::class.java))
                    }
                }.addToCompositeDisposable()

        settingViewModel.notifyIdLiveData.observe(this, object : ProgressStatusObserver<VerifiedResultData>() {
            override fun onChanged(t: VerifiedResultData) {
                // Each notify id received builds a URL from the base URL, the current access token
                // and that id, then opens it in VerifyWebActivity.
                val url = "${ApiService.baseUrl}/h5/index.html#/talrirel?token=${LoginLiveData.accessToken}&notifyId=${t.notifyId}"
                Log.d(TAG,"onChanged:111 $t ")
                VerifyWebActivity.start(this@AccountSafeActivity, url)
            }
        })

        // Hides the payment password row; its listener below still sends a logged-out user to
        // LoginActivity instead.
        gone(findViewById<LinearLayout>(R.id.zhifumima_layout))


        findViewById<LinearLayout>(R.id.zhifumima_layout).setOnClickListener {
            if (LoginLiveData.isLogin) {
                startActivity(Intent(this@AccountSafeActivity, QianbaoSetPwdActivity::class.java))
            } else {
                startActivity(Intent(this@AccountSafeActivity, LoginActivity::class.java))
            }
        }

        gone(findViewById<LinearLayout>(R.id.mianmizhifu_layout))

        findViewById<LinearLayout>(R.id.mianmizhifu_layout).setOnClickListener {
            if (LoginLiveData.isLogin) {
                startActivity(Intent(this@AccountSafeActivity, MianmiZhifuActivity::class.java))
            } else {
                startActivity(Intent(this@AccountSafeActivity, LoginActivity::class.java))
            }
        }

        // Only the non-empty case changes the label, so an unverified user keeps the layout's
        // default text.
        if (LoginLiveData.realName.isNotEmpty()) {
            findViewById<TextView>(R.id.verified_text_view).text = "已认证"
        }

        if (LoginLiveData.isLogin) {
            // The hasObservers check prevents a second observer from being registered on the
            // logout data if one is already attached.
            if (!settingViewModel.loginOutData.hasObservers()) {
                settingViewModel.loginOutData.observe(this, object : ProgressStatusObserver<Any>() {

                    // Local login state is cleared only when the logout request completes, after
                    // which the screen closes; onChanged ignores the emitted value.
                    override fun onComplete() {
                        super.onComplete()
                        cleanLocalData()
                        finish()
                    }

                    override fun onChanged(t: Any) {

                    }
                })
            }
            // Taps are throttled to one per second, so a quick double tap sends a single logout
            // request.
            RxView.clicks(findViewById<TextView>(R.id.login_out_button)).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                settingViewModel.loginOut()
            }
        } else {
            gone(findViewById<TextView>(R.id.login_out_button))
        }


    }

    private fun startVerifiedWeb() {
        // The result comes back through the notifyIdLiveData observer registered in onCreate.
        settingViewModel.getNotifyId()
    }


    private fun cleanLocalData() {
        // Posts null so LoginLiveData observers see the logout, then resets every stored field to
        // empty, false or zero, which is the logged-out state that isLogin checks test.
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

}
