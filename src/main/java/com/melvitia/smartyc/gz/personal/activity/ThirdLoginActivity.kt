/*
 * Shows whether the logged-in account is bound to WeChat, QQ and Weibo, and lets the user bind one
 * through ShareSDK authorization or unbind one after a confirmation dialog. onCreate resets the
 * three rows, wires their clicks, builds the shared authorization listener, then observes the view
 * model and requests the account list. Each row's tag holds its ThirdLogin entry when bound and
 * null when not, and the click handlers branch on it. A login method stores the platform code in
 * thirdType just before authorizing, and the listener reads it back when building the binding
 * request.
 */
package com.melvitia.smartyc.gz.personal.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat

import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.bean.threepartylogin.ThridMesssage
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.personal.bean.BindingThirdAccountRequest
import com.melvitia.smartyc.gz.personal.bean.ThirdLogin
import com.melvitia.smartyc.gz.personal.bean.ThirdLoginResult
import com.melvitia.smartyc.gz.personal.model.ThirdLoginViewModel
import com.melvitia.smartyc.gz.personal.repository.IThirdLoginRepository
import com.melvitia.smartyc.gz.personal.repository.ThirdLoginRepository

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class ThirdLoginActivity : BaseActivity() {
    /**
     * Assigned in onCreate after onClick() has run, but only read when a row is tapped, which
     * happens after onCreate has finished.
     */
    private lateinit var  platformActionListener: PlatformActionListener

    /**
     * Built on first access through the factory, which supplies a ThirdLoginRepository for the
     * IThirdLoginRepository dependency.
     */
    internal val thirdLoginViewModel: ThirdLoginViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IThirdLoginRepository::class.java, ThirdLoginRepository()))
            .get(ThirdLoginViewModel::class.java)
    }
    /**
     * Holds "wx", "qq" or "wb" from the most recent login tap, and stays empty until one happens;
     * onComplete puts it into the binding request.
     */
    var thirdType = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_third_login)
        title = "三方登录"
        init()
        onClick()
        platformActionListener = object : PlatformActionListener {
            override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
                // Moves the work to the main thread, so hiding the progress bar and calling the
                // view model never run on the thread that delivered the callback.
                runOnUiThread {
                    hideProgressBar()
                    // A null platform only clears the progress bar; no request is sent.
                    platform ?: return@runOnUiThread

                            // The authorized user's gender, icon and name are serialized to JSON
                            // and travel in the request with the platform user id, thirdType and
                            // the current account.
                            val thridMesssage =
                                ThridMesssage(platform.db.userGender, platform.db.userIcon, platform.db.userName)
                            val req = BindingThirdAccountRequest(platform.db.userId,thirdType,Gson().toJson(thridMesssage),LoginLiveData.account)
                            thirdLoginViewModel.thirdAuthsByLogin(req)

                }
            }

            // Cancel and error only hide the progress bar, so the row stays as it was.
            override fun onCancel(platform: Platform?, action: Int) {
                runOnUiThread { hideProgressBar() }
            }

            override fun onError(platform: Platform?, action: Int, t: Throwable?) {
                runOnUiThread { hideProgressBar() }
            }

        }

        // Every result first resets all rows through init(), then marks only the types in the
        // list. For example, after unbinding QQ a list holding only "wx" leaves QQ grey and
        // untagged. A null accountList changes nothing, and an unknown thirdType is ignored.
        thirdLoginViewModel.thirdLoginData.observe(this, object : ProgressStatusObserver<ThirdLoginResult>() {
            override fun onChanged(t: ThirdLoginResult?) {
                t?.accountList?.let {
                    init()
                    it.forEach { login ->
                        when(login.thirdType) {
                            "wx"-> {
                                // The stored ThirdLogin is what the click handler later reads to
                                // get the id to unbind.
                                findViewById<LinearLayout>(R.id.weixin_login_layout).tag = login
                                findViewById<TextView>(R.id.weixin_login_status_text_view).text = "已绑定"
                                findViewById<TextView>(R.id.weixin_login_status_text_view).setTextColor(ResourcesCompat.getColor(this@ThirdLoginActivity.resources,R.color.colorBlack,null))
                            }
                            "qq"-> {
                                findViewById<LinearLayout>(R.id.qq_login_layout).tag = login
                                findViewById<TextView>(R.id.qq_login_status_text_view).text = "已绑定"
                                findViewById<TextView>(R.id.qq_login_status_text_view).setTextColor(ResourcesCompat.getColor(this@ThirdLoginActivity.resources,R.color.colorBlack,null))
                            }
                            "wb"-> {
                                findViewById<LinearLayout>(R.id.weibo_login_layout).tag = login
                                findViewById<TextView>(R.id.weibo_login_status_text_view).text = "已绑定"
                                findViewById<TextView>(R.id.weibo_login_status_text_view).setTextColor(ResourcesCompat.getColor(this@ThirdLoginActivity.resources,R.color.colorBlack,null))
                            }
                        }
                    }
                }
            }
        })
        // Initial fetch that fills the rows when the screen opens.
        thirdLoginViewModel.getThirdAccountList(LoginLiveData.account)
        // Every value and every completion on anyData triggers another list fetch, so the rows are
        // redrawn from the server's list.
        thirdLoginViewModel.anyData.observe(this,object :ProgressStatusObserver<Any>(){
            override fun onChanged(t: Any?) {
                thirdLoginViewModel.getThirdAccountList(LoginLiveData.account)
            }

            override fun onComplete() {
                super.onComplete()
                thirdLoginViewModel.getThirdAccountList(LoginLiveData.account)
            }
        })
    }

    /**
     * Puts all three rows in the unbound state, with no tag, "未绑定" and grey text. It runs once
     * before the clicks are wired and again before each list result is applied.
     */
    private fun init() {
        findViewById<LinearLayout>(R.id.weixin_login_layout).tag = null
        findViewById<TextView>(R.id.weixin_login_status_text_view).text = "未绑定"
        findViewById<TextView>(R.id.weixin_login_status_text_view).setTextColor(ResourcesCompat.getColor(this@ThirdLoginActivity.resources,R.color.colorTextGray,null))
        findViewById<LinearLayout>(R.id.qq_login_layout).tag = null
        findViewById<TextView>(R.id.qq_login_status_text_view).text = "未绑定"
        findViewById<TextView>(R.id.qq_login_status_text_view).setTextColor(ResourcesCompat.getColor(this@ThirdLoginActivity.resources,R.color.colorTextGray,null))
        findViewById<LinearLayout>(R.id.weibo_login_layout).tag = null
        findViewById<TextView>(R.id.weibo_login_status_text_view).text = "未绑定"
        findViewById<TextView>(R.id.weibo_login_status_text_view).setTextColor(ResourcesCompat.getColor(this@ThirdLoginActivity.resources,R.color.colorTextGray,null))
    }

    // A bound account (tag set with an id) is unbound on click, otherwise the login flow starts
    @SuppressLint("CheckResult")
    private fun onClick(){
        // throttleFirst keeps only the first tap in any one-second window, so a double tap opens
        // one dialog or one authorization, not two.
        RxView.clicks(findViewById<LinearLayout>(R.id.weixin_login_layout))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<LinearLayout>(R.id.weixin_login_layout).tag?.let {
                    (it as ThirdLogin).id?.let { id -> removeThirdAccount(id) }
                } ?: kotlin.run {
                    weixinLogin()
                }
            }

        RxView.clicks(findViewById<LinearLayout>(R.id.qq_login_layout))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<LinearLayout>(R.id.qq_login_layout).tag?.let {
                    (it as ThirdLogin).id?.let { id -> removeThirdAccount(id) }
                } ?: kotlin.run {
                    qqLogin()
                }
            }

        RxView.clicks(findViewById<LinearLayout>(R.id.weibo_login_layout))
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<LinearLayout>(R.id.weibo_login_layout).tag?.let {
                    (it as ThirdLogin).id?.let { id -> removeThirdAccount(id) }
                } ?: kotlin.run {
                    xinlangLogin()
                }
            }
    }

    /**
     * Nothing is sent unless the user confirms. Cancel only closes the dialog.
     */
    private fun removeThirdAccount(thirdAccountId: Int) {
        CommonDialog(CommonDialog.Type.COMMON, this)
            .setTitle("解绑确认")
            .setContent("解绑后将不能进行三方登录，请确认是否进行解绑？")
            .setConfirm("确认"){
                thirdLoginViewModel.removeThirdAccount(thirdAccountId)
            }
            .setCancel("取消"){}
            .show()
    }

    /**
     * thirdType must be set before authorize(), because the listener reads it when the
     * authorization finishes.
     */
    private fun qqLogin(){
        thirdType = "qq"
        val plat = ShareSDK.getPlatform(QQ.NAME)
        plat.platformActionListener = platformActionListener
        plat.SSOSetting(false)//true表示不使用SSO方式授权，false表示使用SSO方式授权
        plat.authorize()//要功能，不要数据
        // The progress bar stays up until the listener's complete, cancel or error callback hides
        // it.
        showProgressBar()
    }

    /**
     * Unlike QQ and Weibo, this passes true to SSOSetting.
     */
    private fun weixinLogin(){
        thirdType = "wx"
        val plat = ShareSDK.getPlatform(Wechat.NAME)
        plat.platformActionListener = platformActionListener
        plat.SSOSetting(true)//true表示不使用SSO方式授权，false表示使用SSO方式授权
        plat.isAuthValid
        plat.authorize()//要功能，不要数据

        showProgressBar()
    }

    /**
     * Follows the same steps as QQ, with "wb" as the type.
     */
    private fun xinlangLogin(){
        thirdType = "wb"
        val plat = ShareSDK.getPlatform(SinaWeibo.NAME)
        plat.platformActionListener = platformActionListener
        plat.SSOSetting(false)//true表示不使用SSO方式授权，false表示使用SSO方式授权
        plat.authorize()//要功能，不要数据

        showProgressBar()
    }
}
