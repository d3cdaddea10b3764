/*
 * Sends the user to a web customer-service screen, looked up by class name, and closes at once.
 * The rest of the class is a video-consultation queue flow. getIMinfo fetches IM credentials,
 * loginIM signs in to the NIM SDK, and on success a 5-second timer calls paidui to poll the queue.
 * Once the queue and the online count are both empty, joinIM asks for permissions and opens
 * VideoAndIMActivity. The polling disposable `subscribe` and the last `requestQuxiaoPaidui` are
 * shared by these steps, and onDestroy uses both to stop polling and cancel the queue entry.
 */
package com.melvitia.smartyc.zw.vedioservice

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.http.HandleObserver
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.bean.IMtokenANDaccid
import com.melvitia.smartyc.zw.main.bean.LineupRequest
import com.melvitia.smartyc.zw.main.bean.NiceNameRequest
import com.melvitia.smartyc.zw.main.bean.PaiduiData
import com.melvitia.smartyc.zw.main.model.IMtokenANDaccidViewModel
import com.melvitia.smartyc.zw.main.model.PaiDuiViewModel
import com.melvitia.smartyc.zw.main.repository.IMtokenANDaccidRepository
import com.melvitia.smartyc.zw.main.repository.PaiDuiRepository
import com.melvitia.smartyc.zw.vedioservice.data.IMdata
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import fendeto.atputian.com.zhengwu.utils.storage.UserPreferences

class VideoFirstActivity : BaseActivity() {

    val list = mutableListOf<IMdata>()

    companion object {
        // Intent extra keys read by the lazy properties below.
        val GOVERNMENTID = "GOVERNMENTID"

        val XIAODUOURL = "XIAODUOURL"

        val ISSHOWXIAODUO = "ISSHOWXIAODUO"
    }

    var xiaoduourl: String = "https://cvd.xiaoduoai.com/c/?src=YOUR_XIAODUO_SRC&key=YOUR_XIAODUO_KEY&channel_id=2020&back=true"

    /**
     * Kept in shared preferences with an empty default; getIMinfo sends it as the nickname once IM
     * credentials arrive.
     */
    var nickname by PropertyBySharedPref(default = "")

    var gzid by PropertyBySharedPref(default = "0")

    /**
     * Read from the launching intent on first access; it is null if the extra was not supplied.
     */
    val governmentId0 by lazy { intent.getStringExtra(GOVERNMENTID) }

    val xiaoduourl0 by lazy { intent.getStringExtra(XIAODUOURL) }

    /**
     * Defaults to true when the launching intent has no such extra.
     */
    val isShowXiaoduo by lazy { intent.getBooleanExtra(ISSHOWXIAODUO, true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forwards straight to the web-based customer service screen
        startActivity(Intent(this,Class.forName("com.melvitia.smartyc.gz.main.ArtificialServerWebActivity")))
        // Finishing here keeps this screen off the back stack.
        finish()
    }

    /**
     * Gets the IM account and token from the server, then starts the login-and-queue chain through
     * loginIM.
     */
    fun getIMinfo() {
        val iMtokenANDaccidViewModel = IMtokenANDaccidViewModel(IMtokenANDaccidRepository())
        iMtokenANDaccidViewModel.getIMtokenAndAccid()
        iMtokenANDaccidViewModel.tokenAndAccidData.observe(this, object : HandleObserver<IMtokenANDaccid>() {
            override fun onChanged(t: IMtokenANDaccid?) {
                // The credentials are stored on VideoAndIMActivity's companion so that screen can
                // reuse them; t!! throws if the data arrives null.
                VideoAndIMActivity.accid = t!!.accId
                VideoAndIMActivity.token = t.token
                loginIM(t.accId, t.token)
                // The nickname update is fire-and-forget: its result and errors are ignored.
                addToCompositeDisposable(
                        ApiService.api<ZwApi>().nickName(NiceNameRequest("$nickname")).toMain(Schedulers.io())
                                .subscribe({},{},{})
                )

            }
            override fun onError(error: Throwable) {
                super.onError(error)
                Log.d("ConsultationDialog",error.message)
            }

        }
        )
    }

    /**
     * loginRequest holds the pending login; subscribe holds the polling timer that paidui's
     * observer and onDestroy dispose.
     */
    var loginRequest: AbortableFuture<LoginInfo>? = null
    var subscribe: Disposable? = null
    fun loginIM(account: String?, token: String?) {
        val info = LoginInfo(account, token)
        // Login is asynchronous, and the callback below decides whether polling starts.
        loginRequest = NIMClient.getService(AuthService::class.java).login(info)
        loginRequest!!.setCallback(object : RequestCallback<LoginInfo> {
            override fun onSuccess(param: LoginInfo) {
                NIMClient.toggleNotification(true)
                // update SDKOptions
                NIMClient.updateStatusBarNotificationConfig(UserPreferences.getStatusConfig())
                // Poll the queue status every 5 seconds
                subscribe = Observable.interval(0, 5, TimeUnit.SECONDS).toMain(Schedulers.newThread())
                        .subscribe{
                                paidui()
                        }
            }

            override fun onFailed(code: Int) {
                // Codes 302 and 404 are reported as wrong credentials; any other code is shown to
                // the user as is.
                if (code == 302 || code == 404) {
                    Toast.makeText(this@VideoFirstActivity, "账号或密码错误", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@VideoFirstActivity, "登录失败: $code", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onException(exception: Throwable) {
                Log.d("ConsultationDialog",exception.message)
                // Stops polling if an earlier successful login had started it.
                subscribe?.dispose()
            }
        })
    }

    /**
     * When non-empty, paidui queues with type 1V1_ACTIVE for this id; otherwise the type stays
     * FL_ACTIVE.
     */
    var governmentId: String? = null
    var requestQuxiaoPaidui: LineupRequest? = null
    private var paiduiVm: PaiDuiViewModel? = null
    fun paidui() {
        // Each poll builds a fresh view model, so the previous one's observers are removed first
        // to keep older results from still reaching this screen.
        paiduiVm?.paiduiData?.removeObservers(this)
        val vm = PaiDuiViewModel(PaiDuiRepository())
        paiduiVm = vm
        val lineupRequest = LineupRequest("FL_ACTIVE")
        if (!TextUtils.isEmpty(governmentId)) {
            lineupRequest.governmentId = governmentId
            lineupRequest.type = "1V1_ACTIVE"
        }
        // Remembered so that joinIM can pass the same request on and onDestroy can cancel it.
        requestQuxiaoPaidui = lineupRequest
        vm.getPaiduiInfo(lineupRequest)
        vm.paiduiData.observe(this, object : HandleObserver<PaiduiData?>() {
            override fun onChanged(t: PaiduiData?) {
                Log.d("ConsultationDialog",t.toString())
                if (t?.lineStatus == null) return
                // A front count of 0 is shown as 1: 0 gives "1" and 3 gives "3".
                val men = "" + (if (t?.lineStatus?.frontLineNums == 0) 1 else t?.lineStatus?.frontLineNums)
                findViewById<LinearLayout>(R.id.rl_paiduirenshu).visible()
                findViewById<TextView>(R.id.tv_man_no).text = men
                // The call is joined only when nobody is ahead, nobody is online and the chat
                // room's paused flag is "N". Polling is disposed first so no further tick runs
                // paidui.
                if (t?.lineStatus?.frontLineNums == 0 && t?.lineStatus?.onlineNums == 0) {
                    if ("N" == t?.chatroom?.paused) {
                        subscribe?.dispose()
                        joinIM(t?.chatroom?.imId)
                    }

                }
            }

            override fun onError(error: Throwable) {
                super.onError(error)
                error.message?.let {
                    // An error message containing VERSION_TOO_LOW opens the upgrade prompt; every
                    // error also stops polling below.
                    if (it.contains("VERSION_TOO_LOW")){
                        checkUp()
                    }
                }
                Log.d("ConsultationDialog",error.message)
                subscribe?.dispose()
            }

        })
    }
    /**
     * The confirm button opens the settings screen by class name with isCheckUpodate set to true.
     */
    private fun checkUp() {
        CommonDialog(CommonDialog.Type.COMMON, this).setTitle("温馨提示").setContent("您当前的版本过低，不能使用人工客户，请下载最新版本的《服务公社》是否需要下载？")
                .setCancel("取消")
                .setConfirm("确定") {
                    val intent = Intent()
                    intent.setClassName(this, "com.melvitia.smartyc.gz.personal.activity.SettingActivity")
                    intent.putExtra("isCheckUpodate",true)
                    startActivity(intent)
                }
                .show()
    }
    /**
     * RxPermissions emits true only when all four permissions are granted. Only then is the video
     * screen opened with the room id as "number" and the queue request.
     */
    fun joinIM(roomid: String?) {
        val disposable = RxPermissions(this).request( Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.BLUETOOTH, Manifest.permission.RECORD_AUDIO)
                .subscribe { b: Boolean ->
                    if (b) {
                        startActivity(Intent().apply {
                            putExtra("number",roomid)
                            putExtra("requestQuxiaoPaidui",requestQuxiaoPaidui)
                            setClass(this@VideoFirstActivity, VideoAndIMActivity::class.java) })
                        overridePendingTransition(R.anim.enter_activity,R.anim.exit_activity)
                        // Finishing means back does not return here, and onDestroy then runs its
                        // queue cancellation.
                        finish()
                    } else {
                        Toast.makeText(this, "没有权限无法进入", Toast.LENGTH_SHORT).show()
                    }
                }
        addToCompositeDisposable(disposable)
    }

    var anim: Animation? = null
    override fun onDestroy() {
        // Whenever a queue request was made, it is sent again as a cancellation; the result is
        // only logged. Polling is then stopped.
        requestQuxiaoPaidui?.let {
                    ApiService.api<ZwApi>().canclePaidui(it).toMain(Schedulers.io())
                            .compose(HttpResultHandle.handle()).subscribe({
                        Log.d("error__","ok")
                    },{
                        Log.d("error__",it?.message?.toString())
                    },{
                        Log.d("error__","com")
                    })
        }
        subscribe?.dispose()
        anim?.cancel()
        super.onDestroy()
    }
}
