/*
 * Runs the settings screen: it shows and clears the image disk cache size, checks for an app
 * update, toggles a push preference kept in Hawk, opens the agreement, privacy, about and
 * account-cancel screens, and logs the user out. Two view models come from RepositoryModelFactory,
 * one for updates and one for logout. onCreate wires click streams throttled to one event per
 * second. checkLoginStatus runs in both onCreate and onResume, so the logout button follows the
 * current login state. When the logout request completes, the shared LoginLiveData state is
 * cleared and the activity finishes.
 */
package com.melvitia.smartyc.gz.personal.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.App
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.orhanobut.hawk.Hawk
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.corelib.ext.formatSize
import com.melvitia.smartyc.corelib.ext.toast
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.personal.model.SettingViewModel
import com.melvitia.smartyc.gz.personal.repository.ISettingRepository
import com.melvitia.smartyc.gz.personal.repository.SettingRepository
import com.melvitia.smartyc.gz.privacy.PrivacyUrlActivity
import com.melvitia.smartyc.gz.update.UpdateUtil
import com.melvitia.smartyc.gz.update.bean.Apk
import com.melvitia.smartyc.gz.update.bean.UpdateInfo
import com.melvitia.smartyc.gz.update.model.UpdateViewModel
import com.melvitia.smartyc.gz.update.repository.IUpdateReposiyory
import com.melvitia.smartyc.gz.update.repository.UpdateReposiyory
import com.melvitia.smartyc.zw.web.ZwWebViewActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_setting.*

import java.io.File
import java.util.concurrent.TimeUnit

class SettingActivity : BaseActivity() {

    /**
     * Built on first access; the factory pairs IUpdateReposiyory with UpdateReposiyory, and
     * ViewModelProviders keeps one instance per activity scope.
     */
    private val updateModel by lazy {
        ViewModelProviders.of(
            this,
            RepositoryModelFactory(
                IUpdateReposiyory::class.java,
                UpdateReposiyory()
            )
        )[UpdateViewModel::class.java]
    }

    /**
     * False when the extra is absent; when true, onCreate marks the version row with the "new"
     * drawable before any update check runs.
     */
    private val hasNew by lazy {
        intent.getBooleanExtra(NEW_KEY, false)
    }

    private val settingViewModel by lazy {
        ViewModelProviders.of(
            this,
            RepositoryModelFactory(
                ISettingRepository::class.java,
                SettingRepository()
            )
        )[SettingViewModel::class.java]
    }

    /**
     * When the caller passes true under this literal key, onCreate starts checkUpdate at once
     * instead of waiting for a click on update_layout.
     */
    val isCheckUpodate by lazy {
        intent.getBooleanExtra("isCheckUpodate", false)
    }

    // Logout confirmation; confirming triggers the logout request observed in checkLoginStatus
    val outDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setMessage("确定退出登录吗？")
            .setPositiveButton(R.string.confirm) { _, _ ->
                settingViewModel.loginOut()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        const val NEW_KEY = "new_key"
        /**
         * Hawk key for the push toggle; a missing entry is read as true.
         */
        const val PUSH_SETTING = "push_setting"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        title = getString(R.string.system_setting)
        // throttleFirst passes the first click and drops the rest for one second, so a double tap
        // opens a single confirm dialog.
        addToCompositeDisposable(RxView.clicks(cache_layout)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                CommonDialog(CommonDialog.Type.COMMON, this)
                    .setConfirm(getString(R.string.confirm)) {
                        clearImageDiskCache()
                    }
                    .setTitle(getString(R.string.clear_the_local_cache_ask))
                    .show()

            })

        addToCompositeDisposable(RxView.clicks(update_layout)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                checkUpdate()
            })
        // Shows the installed versionName with a "V" prefix, for example "2.1.0" becomes "V2.1.0".
        version_text_view.text = "V${App.context.packageManager.getPackageInfo(App.context.packageName, 0).versionName}"

        addToCompositeDisposable(RxView.clicks(about_us_text_view)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                startActivity(Intent(this, AboutUsActivity::class.java))
            })

        // The size is computed on the main thread by walking the folder recursively;
        // clearImageDiskCache measures this same path again afterwards.
        cache_text_view.text = File("${App.context.cacheDir}/image_manager_disk_cache")
            .getFolderSize()
            .toDouble().formatSize()

        if (hasNew) {
            version_text_view.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.wode_shezhi_new, 0, R.drawable.arrow_right, 0
            )
        }
        RxView.clicks(tvUserAgreement)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val intent = Intent(this@SettingActivity, ZwWebViewActivity::class.java)
                intent.putExtras(
                    bundleOf("url_key" to Setting.baseUrl + "assets/agreement/registration.html")
                )
                this@SettingActivity.startActivity(intent)
            }
        RxView.clicks(tvAgreement)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                PrivacyUrlActivity.start(this)
            }

        // The selected state of checkPush stands for the stored preference, with true as the
        // default.
        checkPush.isSelected = Hawk.get(PUSH_SETTING,true)

        RxView.clicks(checkPush)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                // Flips the selection and stores the new state; for example, selected true becomes
                // false after a click and false is written under PUSH_SETTING.
                var isChecked = checkPush.isSelected
                checkPush.isSelected = !isChecked
                if (checkPush.isSelected){
                    Hawk.put(PUSH_SETTING,true)
                }else Hawk.put(PUSH_SETTING,false)
            }

        RxView.clicks(tvAccountCancel)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                // Only a logged-in user reaches UserCancelActivity; otherwise an error dialog is
                // shown.
                if (LoginLiveData.isLogin){
                    UserCancelActivity.start(this)
                }else "请登录后进行操作".errorDialog(this)
            }

        checkLoginStatus()

        if (isCheckUpodate) {
            checkUpdate()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checking on resume updates the logout button after the login state changes on another
        // screen, such as after account cancellation.
        checkLoginStatus()
    }

    fun checkLoginStatus() {
        if (LoginLiveData.isLogin) {
            login_out_button.visible()
            // The hasObservers guard keeps a single observer on loginOutData even though this
            // method runs on every onResume.
            if (!settingViewModel.loginOutData.hasObservers()) {
                settingViewModel.loginOutData
                    .observe(this, object : BaseActivity.ProgressStatusObserver<Any>() {
                        // The payload is ignored; only completion matters here.
                        override fun onChanged(t: Any?) {

                        }

                        // After the base observer's own completion handling, local login data is
                        // wiped and the screen closes.
                        override fun onComplete() {
                            super.onComplete()
                            cleanLocalData()
                            finish()
                        }
                    })
            }
            RxView.clicks(login_out_button)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    outDialog.show()
                }
        } else {
            login_out_button.gone()
        }
    }

    private fun checkUpdate() {
        // Same single-observer guard as for logout; every call still issues a new request at the
        // end of this method.
        if (!updateModel.updateInfoData.hasObservers()) {
            updateModel.updateInfoData
                .observe(this, object : StatusObserver<UpdateInfo>() {
                    override fun onChanged(t: UpdateInfo?) {
                        val apk = t?.apk
                        if (apk != null) {
                            // Compares the installed versionCode with the server's. For example,
                            // installed 12 and apk 12 gives the "latest" toast, while apk 13 moves
                            // on to the download path.
                            if (App.context.packageManager.getPackageInfo(
                                    App.context.packageName, 0
                                )?.versionCode!! >= apk.versionCode
                            ) {
                                "已是最新版本".toast()
                            } else {
                                // 当前正在下载过程中，不再弹出提示框
                                if (LoginLiveData.isDownLoad) {
                                    "正在下载更新...".toast()
                                    // This return leaves only onChanged; the observer stays
                                    // attached for later checks.
                                    return
                                }

                                // Marks the version row as having a new version, the same as when
                                // hasNew is set, before handing the apk to UpdateUtil.
                                version_text_view.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.wode_shezhi_new, 0, R.drawable.arrow_right, 0
                                )
                                this@SettingActivity.update(apk)
                            }
                        } else if (t != null) {
                            "已是最新版本".toast()
                        }
                    }
                })
        }
        // Results arrive through the observer above; a null UpdateInfo produces no toast.
        updateModel.update()
    }

    /**
     * Adds up file lengths, descending into subdirectories. If the folder is missing, listFiles
     * returns null, the loop throws, and the catch leaves the size at 0.
     */
    private fun File.getFolderSize(): Long {
        var size: Long = 0
        try {
            val fileList = listFiles()
            for (i in fileList.indices) {
                size += if (fileList[i].isDirectory) {
                    fileList[i].getFolderSize()
                } else {
                    fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return size
    }

    private fun clearImageDiskCache() {
        // Glide's clearDiskCache must not run on the main thread, so it runs on the io scheduler
        // given to toMain; the subscriber then measures the folder again and updates the label.
        addToCompositeDisposable(Observable.create<Unit> {
            Glide.get(this).clearDiskCache()
                it.onNext(Unit)
                it.onComplete()
        }.toMain(Schedulers.io())
            .subscribe {
                cache_text_view.text =
                    File("${App.context.cacheDir}/image_manager_disk_cache")
                        .getFolderSize()
                        .toDouble().formatSize()
            })
    }

    private fun update(apk: Apk) {
        UpdateUtil.update(this, apk)
    }

    private fun cleanLocalData() {
        // postValue notifies LoginLiveData observers asynchronously; the fields below are reset
        // right away, ending with isLogin false, so the next checkLoginStatus hides the logout
        // button.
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
