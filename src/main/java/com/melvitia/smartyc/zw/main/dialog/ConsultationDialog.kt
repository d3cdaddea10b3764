/*
 * Shows a queue dialog for a consultation and runs the queue from start to finish. On creation it
 * fetches IM credentials, logs in to NIMClient and, only after a successful login, polls the queue
 * endpoint every five seconds. When the server reports nobody ahead, nobody online and a chat room
 * that is not paused, it stops polling, closes itself and opens VideoAndIMActivity for that room.
 * The polling Disposable in subscribe and the last LineupRequest in requestQuxiaoPaidui are shared
 * across these steps. dismiss() uses them to stop polling and send a cancel request.
 */
package com.melvitia.smartyc.zw.main.dialog

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.melvitia.smartyc.corelib.http.HandleObserver
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.bean.GovConsultLog
import com.melvitia.smartyc.zw.main.bean.IMtokenANDaccid
import com.melvitia.smartyc.zw.main.bean.LineupRequest
import com.melvitia.smartyc.zw.main.bean.NiceNameRequest
import com.melvitia.smartyc.zw.main.bean.PaiduiData
import com.melvitia.smartyc.zw.main.model.IMtokenANDaccidViewModel
import com.melvitia.smartyc.zw.main.model.PaiDuiViewModel
import com.melvitia.smartyc.zw.main.repository.IMtokenANDaccidRepository
import com.melvitia.smartyc.zw.main.repository.PaiDuiRepository
import com.melvitia.smartyc.zw.vedioservice.VideoAndIMActivity
import com.melvitia.smartyc.zw.web.WebViewActivity
import com.melvitia.smartyc.zw.web.ZwWebViewActivity
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import fendeto.atputian.com.zhengwu.utils.storage.UserPreferences

/**
 * The context passed in must be an AppCompatActivity: init casts it, and a different Context type
 * fails there with a ClassCastException. governmentId0 and xiaoduourl0 replace the field defaults;
 * an empty xiaoduourl0 keeps the built-in URL.
 */
class ConsultationDialog(
        context: Context,
        governmentId0: String = "",
        xiaoduourl0: String = "",
        isShowXiaoduo: Boolean = true
) : Dialog(context, R.style.MyDialog) {
    /**
     * Read and written through the PropertyBySharedPref delegate with default "0"; sent as
     * userAccountId in the consult log.
     */
    var gzid by PropertyBySharedPref(default = "0")
    /**
     * Delegated the same way with an empty default; posted to nickName once the IM credentials
     * arrive.
     */
    var nickname by PropertyBySharedPref(default = "")
    var loginRequest: AbortableFuture<LoginInfo>? = null
    /**
     * Set to true in onCreate and reset nowhere in this class, so after creation both the close
     * icon and the consult button ask for confirmation first.
     */
    var isPaidui = false
    var governmentId = ""

    /**
     * Holds the cancel call started by dismiss(); nothing in this class disposes it.
     */
    var subscribeQuxiaoPaidui: Disposable? = null
    /**
     * Last request sent by paidui(); stays null until the first poll, and dismiss() only sends a
     * cancel when it is set.
     */
    var requestQuxiaoPaidui: LineupRequest? = null
    /**
     * The five-second polling subscription, disposed on every exit path: queue reached, errors,
     * confirmation and dismiss.
     */
    var subscribe: Disposable? = null
    var isShowXiaoduo = true
    var xiaoduourl = "https://cvd.xiaoduoai.com/c/?src=2119&key=YOUR_XIAODUO_KEY&channel_id=2020&back=true"
    var gravity = 0
    /**
     * Shadows Dialog's own context with a nullable activity reference, needed as LifecycleOwner
     * for the LiveData observers and for RxPermissions.
     */
    var context: AppCompatActivity? = null
    init {
        this.governmentId = governmentId0
        if(TextUtils.isEmpty(xiaoduourl0)) this.xiaoduourl = "https://cvd.xiaoduoai.com/c/?src=2119&key=YOUR_XIAODUO_KEY&channel_id=2020&back=true"
        else this.xiaoduourl = xiaoduourl0
        this.gravity = Gravity.CENTER
        this.context = context as AppCompatActivity?
        this.isShowXiaoduo = isShowXiaoduo
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.consultation_dialog_1)
        initView()
        val window = window!!
        val lp = window.attributes
        // init always sets CENTER, so this applies unless gravity is changed to something else
        // before the dialog is shown, and 0 skips it.
        if (gravity != 0) {
            window.setGravity(gravity)
        }
        // Full width and content height must be written back through window.attributes to take
        // effect.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp

        setCanceledOnTouchOutside(false)
        // Marked as queuing before the IM step starts, even though polling only begins after login
        // succeeds.
        isPaidui = true
        getIMinfo()

        //复用缓存的 ZwApi 实例
        val zwApi = synchronized(ApiService.retrofitServiceCache) {
            // Creates the ZwApi proxy once under its class name and reuses it; the lock keeps two
            // callers from both creating and storing one.
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        // Records the consultation with type 2; all three callbacks are empty, so a failed log is
        // neither reported nor retried.
        zwApi
                .addGovLog(GovConsultLog(
                        governmentId = governmentId,
                        type = 2,
                        userAccountId = gzid))
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({ }, { }, {})

    }


    /**
     * 寻找Id
     */
    fun initView() {
        // Empty listener: tapping this view does nothing, while the error paths re-enable it and
        // change its text.
        findViewById<TextView>(R.id.tv_consultation_join).setOnClickListener { }
        if(isShowXiaoduo){
            findViewById<TextView>(R.id.tv_consultation_lijizixun).visible()

        }else{
            findViewById<TextView>(R.id.tv_consultation_lijizixun).gone()
        }
        findViewById<TextView>(R.id.tv_consultation_lijizixun).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // While queuing, asks for confirmation with type 1, which opens the web page on
                // confirm; otherwise it opens ZwWebViewActivity directly and closes, which also
                // cancels any queue request.
                if(isPaidui){
                    showTipsDialog(1)
                }else{
                    context?.let {
                        it.startActivity(Intent(it, ZwWebViewActivity::class.java).putExtras(bundleOf(("url_key" to xiaoduourl))))
                    }
                    dismiss()
                }
            }

        })
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Type 0 gives the exit prompt, whose confirm only leaves the queue and opens no
                // page.
                if(isPaidui){
                    showTipsDialog(0)
                }else{
                    dismiss()
                }
            }

        })
    }

    /**
     * Starts the request first and then observes; the credentials are copied into
     * VideoAndIMActivity's companion fields so the video screen can use them later.
     */
    fun getIMinfo() {
        val tokenANDaccidViewModel = IMtokenANDaccidViewModel(IMtokenANDaccidRepository())

        tokenANDaccidViewModel.getIMtokenAndAccid()

        tokenANDaccidViewModel.tokenAndAccidData.observe(context!!, object : HandleObserver<IMtokenANDaccid>() {

            override fun onChanged(t: IMtokenANDaccid?) {
                // A null value throws here; the observer does not check it.
                VideoAndIMActivity.accid = t!!.accId
                VideoAndIMActivity.token = t.token
                // The nickname post runs right after login starts, not after it succeeds, and its
                // result is ignored.
                loginIM(t.accId, t.token)
                //复用缓存的 ZwApi 实例
                val zwApi = synchronized(ApiService.retrofitServiceCache) {
                    if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                        val api = ApiService.retrofit.create(ZwApi::class.java)
                        ApiService.retrofitServiceCache[ZwApi::class.java.name] = api
                        api
                    } else {
                        ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
                    }
                }
                zwApi
                        .nickName(NiceNameRequest(nickname))
                        .toMain(Schedulers.io())
                        .subscribe({ },
                                { },
                                { })
            }

            override fun onError(error: Throwable) {
                //登录进度
                super.onError(error)
                // Only the progress bar is hidden; login and polling never start on this path.
                findViewById<ProgressBar>(R.id.progressbar).setVisibility(View.GONE)

                Log.d("ConsultationDialog", error.message)
            }

        })
    }


    /**
     * 登陆聊天平台
     */
    fun loginIM(account: String, token: String) {
        val info = LoginInfo(account, token)
        // The future is kept in loginRequest; its callback drives everything else in the queue.
        loginRequest = NIMClient.getService(AuthService::class.java).login(info)
        loginRequest!!.setCallback(object : RequestCallback<LoginInfo> {
            override fun onSuccess(param: LoginInfo) {
                NIMClient.toggleNotification(true)
                NIMClient.updateStatusBarNotificationConfig(UserPreferences.getStatusConfig())
                // If the dialog was closed while login was in progress, no polling is started.
                if (!isShowing) return
                //开始发送排队请求间隔5秒
                subscribe = Observable.interval(0, 5, TimeUnit.SECONDS)
                        .toMain(Schedulers.newThread())
                        .subscribe {

                            paidui()
                        }

            }

            override fun onFailed(code: Int) {
                //登录失败
                if (code == 302 || code == 404) {
                    Toast.makeText(context, "账号或密码错误", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, "登录失败: $code", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onException(exception: Throwable) {
                Log.d("ConsultationDialog", exception.message)
                //登录进度
                findViewById<ProgressBar>(R.id.progressbar).setVisibility(View.GONE)

                findViewById<TextView>(R.id.tv_consultation_join).setText("进入排队")
                findViewById<TextView>(R.id.tv_consultation_join).setEnabled(true)
                // Polling has not started on this path, so this only matters if a subscription is
                // still in the field.
                subscribe?.dispose()
            }
        })
    }


    /**
     * 向服务器发送排队信息
     */

    fun paidui() {
        // Each tick builds a new view model and observer. The observer removes itself after its
        // first value or error, so observers from earlier ticks do not keep firing.
        val paiDuiViewModel = PaiDuiViewModel(PaiDuiRepository())
        val lineupRequest = LineupRequest(type = "FL_ACTIVE")
        // With no governmentId the request stays FL_ACTIVE; with one it becomes 1V1_ACTIVE and
        // carries the id.
        if(!TextUtils.isEmpty(governmentId)){
            lineupRequest.governmentId = governmentId
            lineupRequest.type = "1V1_ACTIVE"
        }
        requestQuxiaoPaidui = lineupRequest
        paiDuiViewModel.getPaiduiInfo(lineupRequest)
        paiDuiViewModel.paiduiData.observe(context!!, object : HandleObserver<PaiduiData>() {
            override fun onChanged(t: PaiduiData?) {
                paiDuiViewModel.paiduiData.removeObserver(this)
                Log.d("ConsultationDialog", t.toString())

                val lineStatus = t?.lineStatus
                if (lineStatus != null) {
                    // Zero people ahead is still shown as 1: frontLineNums 0 displays "1", and 3
                    // displays "3".
                    val frontLineNum = "" + (if (lineStatus.frontLineNums == 0) 1 else lineStatus.frontLineNums)//前面人数
                    val str = SpannableString("您前面还有${frontLineNum}人")
                    // The Chinese prefix before the number is five characters, so the span covers
                    // indexes 5 to 5 + length. For "3" that is 5..6, colouring only the digits.
                    str.setSpan(
                            ForegroundColorSpan(Color.parseColor("#F3981B")),
                            5,
                            5 + frontLineNum.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    findViewById<TextView>(R.id.tv_consultation_tips).setText(str)
                    // Both counts must be zero and the room must report paused "N"; otherwise
                    // polling simply continues on the next tick.
                    if (lineStatus.frontLineNums == 0 && lineStatus.onlineNums == 0) {
//                        通过imId拿到随机分配的初始房间id
                        if("N" == t?.chatroom?.paused && isShowing){
                            subscribe?.dispose()

                            // Dismissing first stops polling and sends the cancel request for the
                            // last queue request before the video screen opens.
                            this@ConsultationDialog.dismiss()
                            joinIM(t?.chatroom?.imId)
                        }

                    }
                }
            }

            override fun onError(error: Throwable) {
                super.onError(error)
                paiDuiViewModel.paiduiData.removeObserver(this)
                Log.d("ConsultationDialog", error.message)
                findViewById<ProgressBar>(R.id.progressbar).setVisibility(View.GONE)

                findViewById<TextView>(R.id.tv_consultation_join).setText("进入排队")
                findViewById<TextView>(R.id.tv_consultation_join).setEnabled(true)

                // One failed poll stops the whole queue; only the join label is re-enabled.
                subscribe?.dispose()
            }
        })
    }

    /**
     * 初始化视屏聊天数据
     */
    fun joinIM(roomid: String?) {
        // The subscriber gets true only when all four permissions are granted, and only then is
        // the room id passed as "number".
        RxPermissions(context!!).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.BLUETOOTH, Manifest.permission.RECORD_AUDIO
        )
                .subscribe { aBoolean ->
                    if (aBoolean) {

                        val intent = Intent()
                        intent.putExtra("number", roomid)
                        intent.setClass(context!!, VideoAndIMActivity::class.java)
                        context!!.startActivity(intent)

                    } else {
                        Toast.makeText(context, "没有权限无法进入", Toast.LENGTH_SHORT).show()

                    }
                }

    }
    /**
     * Type 0 gives the exit prompt; null or any other value gives the switch prompt, but only type
     * 1 opens WebViewActivity on confirm.
     */
    fun showTipsDialog(type: Int?){
        val builder = AlertDialog.Builder(context)
        var msg: String? = "正在排队，是否退出队列？"
        var btText = "退出"
        if(type == null || type != 0){
            msg = "正在排队，是否切换到智能客服？"
            btText = "切换"
        }
        builder.setTitle("提示")
        builder.setMessage(msg)
        builder.setPositiveButton(btText){
            dialog, pos ->
            if(type!= null && type == 1){
                context!!.run {
                    startActivity(Intent(this, WebViewActivity::class.java).putExtras(bundleOf(("url_key" to xiaoduourl))))
                }
            }
            subscribe?.dispose()
            // Closing this dialog goes through the overridden dismiss(), which also cancels the
            // queue on the server.
            this@ConsultationDialog.dismiss()
            dialog.dismiss()
        }
        // Cancelling closes only the prompt; queuing and polling carry on.
        builder.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
        builder.create().show()

    }



    /**
     * Runs on every close path: polling stops, and if any poll was sent, the last request is
     * posted to canclePaidui. Its result is ignored.
     */
    override fun dismiss() {
        super.dismiss()
        subscribe?.dispose()
        requestQuxiaoPaidui?.let { request ->
            //复用缓存的 ZwApi 实例
            val zwApi = synchronized(ApiService.retrofitServiceCache) {
                if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                    val t = ApiService.retrofit.create(ZwApi::class.java)
                    ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                    t
                } else {
                    ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
                }
            }
            subscribeQuxiaoPaidui = zwApi
                    .canclePaidui(request)
                    .toMain(Schedulers.io())
                    .compose(HttpResultHandle.handle())
                    .subscribe({ baseResponse ->
                    },
                            { throwable ->
                            }
                            , {

                    })
        }
    }
}
