/*
 * Lets a user request cancellation of their account. A click on the cancel button first requires a
 * non-empty reason in the text field, then asks for confirmation in a dialog, and only on confirm
 * calls the view model's loginOut. The screen observes the view model's loginOutData. When that
 * stream completes, it shows a notice that the request was submitted and closes itself once the
 * notice is confirmed.
 */
package com.melvitia.smartyc.gz.personal.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.personal.model.SettingViewModel
import com.melvitia.smartyc.gz.personal.repository.ISettingRepository
import com.melvitia.smartyc.gz.personal.repository.SettingRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class UserCancelActivity : BaseActivity() {
    /**
     * Resolved lazily on first use in onCreate, so ViewModelProviders.of receives an activity that
     * has already been created.
     */
    private val settingViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(ISettingRepository::class.java, SettingRepository()))
            .get(SettingViewModel::class.java)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, UserCancelActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_cancel)
        title = "用户注销"
        // Only completion is acted on; each emitted value is dropped by the empty onChanged
        // override below.
        settingViewModel.loginOutData.observe(this,object :ProgressStatusObserver<Any>(){
            override fun onComplete() {
                super.onComplete()
                CommonDialog(CommonDialog.Type.ERROR,this@UserCancelActivity)
                    .setTitle("账号注销申请已提交")
                    .setConfirm("确定") {
                        finish()
                    }.show()
            }

            override fun onChanged(t: Any?) {}
        })
        // throttleFirst keeps the first click in any one-second window and drops the rest, so a
        // quick double tap opens one dialog rather than two.
        RxView.clicks(findViewById<TextView>(R.id.btnUserCancel)).throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe {
                if (findViewById<EditText>(R.id.edUserClear).text.toString().isEmpty()) {
                    "请输入注销理由".errorDialog(this@UserCancelActivity);
                } else {
                    CommonDialog(CommonDialog.Type.COMMON,this@UserCancelActivity)
                        .setTitle("确定要注销吗？")
                        .setContent("账号一旦注销完成，将无法再登录服务公社APP、网页等相关产品等")
                        .setCancel("取消") {

                        }
                        .setConfirm("提交") {
                            // Reached only after the reason check passed and the user pressed the
                            // confirm button; the cancel button closes the dialog without sending
                            // a request.
                            settingViewModel.loginOut();
                        }.show()
                }
            }
    }

    private fun cleanLocalData(){
        LoginLiveData.postValue(null)
        LoginLiveData.accessToken = "";
        LoginLiveData.account = "";
        LoginLiveData.nickname = "";
        LoginLiveData.headPic = "";
        LoginLiveData.gzid = "";
        LoginLiveData.realName = "";
        LoginLiveData.loginResultJson = "";
        LoginLiveData.isLogin = false;
        LoginLiveData.companyId = 0
    }
}
