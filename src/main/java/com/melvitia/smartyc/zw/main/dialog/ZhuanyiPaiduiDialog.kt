/*
 * A queueing dialog shown over VideoAndIMActivity. On creation it fetches an IM account id and
 * token, stores them on VideoAndIMActivity, logs into the NIM SDK and, if the dialog is still
 * showing after login, polls the queue every five seconds. Each poll sends the activity's
 * chatRoomType and governmentId and shows the number of people ahead in red. When nobody is ahead
 * or online and the room's paused flag is "N", polling stops, the dialog closes and the activity
 * enters the room. Leaving through the close button, or a polling error, finishes the activity;
 * dismiss also disposes the polling subscription.
 */
package com.melvitia.smartyc.zw.main.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.bundleOf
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

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import fendeto.atputian.com.zhengwu.utils.storage.UserPreferences

import java.util.concurrent.TimeUnit

class ZhuanyiPaiduiDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    /**
     * Delegated to PropertyBySharedPref with default "0", and sent as userAccountId in the
     * consultation log when switching to the smart service.
     */
    var gzid: String by PropertyBySharedPref(default = "0")

    var isPaidui = false
    /**
     * Applied in onCreate only when non-zero, so it must be set before the dialog is first shown.
     */
    var gravity = Gravity.CENTER

    var loginRequest: AbortableFuture<LoginInfo>? = null
    /**
     * Handle of the five-second polling stream, disposed on entering the room, on a polling error,
     * on confirming the tips dialog and in dismiss.
     */
    var subscribe: Disposable? = null
    var nickname: String by PropertyBySharedPref(default = "")

    var activity : VideoAndIMActivity? = null
    init {
        // The context must be a VideoAndIMActivity; any other Context throws ClassCastException
        // here, and later code relies on activity!! as the LiveData owner.
        activity = context as VideoAndIMActivity

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zhuanyifangjian_dialog)
        initView()

        val window = window
        val lp = window!!.attributes
        // Zero is Gravity.NO_GRAVITY, so the window keeps the position given by its style.
        if (gravity != 0) {
            window.setGravity(gravity)
        }
        lp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度
        window.attributes = lp

        // Outside taps cannot close the dialog, so the queue is left only through the close button
        // or the tips dialog.
        setCanceledOnTouchOutside(false)
    }





    fun initView() {

        // Starting the IM fetch here begins the chain of fetch, login and polling as soon as the
        // views exist.
        getIMinfo()

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // Type 0 asks whether to leave the queue.
            showTipsDialog(0)

        }


    }

    /**
     * 获取IM账号和token
     */
    fun getIMinfo(){
        val viewModel = IMtokenANDaccidViewModel(IMtokenANDaccidRepository())
        viewModel.getIMtokenAndAccid()
        // The observer is bound to the activity's lifecycle, so values arrive only while the
        // activity is started.
        viewModel.tokenAndAccidData.observe(activity!!, object : HandleObserver<IMtokenANDaccid>() {
            override fun onChanged(t: IMtokenANDaccid?) {
                VideoAndIMActivity.accid = t!!.accId
                VideoAndIMActivity.token = t!!.token
                loginIM(t!!.accId, t!!.token)

                 // The nickname upload result is ignored; all three handlers are empty.
                 ApiService.getService<ZwApi>().nickName(NiceNameRequest(nickname = nickname)).toMain(Schedulers.io())
                    .subscribe({

                    }, {

                    }, {

                    })
            }

            override fun onError(error: Throwable) {
                super.onError(error)
            }
        })
    }

    /**
     * 登陆IM
     */
    fun loginIM(account: String, token: String){
        val info = LoginInfo(account, token)
        loginRequest = NIMClient.getService(AuthService::class.java).login(info).apply {
            setCallback(object : RequestCallback<LoginInfo> {
                override fun onSuccess(param: LoginInfo) {
                    // 登录IM成功后打开消息提醒开关
                    NIMClient.toggleNotification(true)
                    // 更新配置项
                    NIMClient.updateStatusBarNotificationConfig(UserPreferences.getStatusConfig())
                    // If the dialog was closed before login finished, no polling is started.
                    if (!isShowing) return
                    //每5秒查询一次排队情况
                    subscribe = Observable.interval(0, 5, TimeUnit.SECONDS).toMain(Schedulers.newThread()).subscribe(object : Consumer<Long>{
                        override fun accept(t: Long?) {
                             paidui()
                        }
                    })
                }

                override fun onFailed(code: Int) {
                    when (code) {
                        // Codes 302 and 404 show a wrong account or password message; any other
                        // code is shown in the toast.
                        302, 404 -> {
                            Toast.makeText(activity, "账号或密码错误", Toast.LENGTH_SHORT).show()

                        }
                        else -> {
                            Toast.makeText(activity, "登录失败: $code", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onException(exception: Throwable) {
                    Toast.makeText(activity, "登录失败: ${exception.message}", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    /**
     * 排队
     */
    fun paidui(){
        // Each poll builds its own view model and observer.
        val viewModel = PaiDuiViewModel(PaiDuiRepository())
        val lineupRequest = LineupRequest(type = activity?.chatRoomType)
        lineupRequest.governmentId = activity?.governmentId
        viewModel.getPaiduiInfo(lineupRequest)
        viewModel.paiduiData.observe(activity!!, object : HandleObserver<PaiduiData>() {
            override fun onChanged(t: PaiduiData?) {
                // Removing the observer on its first value means each poll handles exactly one
                // response.
                viewModel.paiduiData.removeObserver(this)
                Log.d("ConsultationDialog", t.toString())
                    //排队
                    val lineStatus = t?.lineStatus
                    lineStatus?.let {
                            // A count of 0 is displayed as 1, so the text never reads zero people
                            // ahead.
                            val sTips = if (it.frontLineNums == 0) "1" else "${it.frontLineNums}"
                            val tips = "排队${sTips}人"
                            val spanText = SpannableString(tips)
                            // The span starts at index 2, after the two-character prefix, and
                            // covers only the digits: frontLineNums 12 gives "排队12人" with indices
                            // 2 to 4 in red.
                            spanText.setSpan(ForegroundColorSpan(Color.parseColor("#FF3D00")), 2, 2 + sTips.length, Spanned.SPAN_MARK_MARK)
                            findViewById<TextView>(R.id.tv_consultation_tips).text = spanText
                            // Entering needs no one ahead, no one online, paused equal to "N" and
                            // the dialog still showing; the isShowing check stops a late response
                            // from entering after the dialog was closed.
                            if (lineStatus.frontLineNums == 0 && lineStatus.onlineNums == 0) {
                                   val paused = t?.chatroom?.paused
                                   if("N" == paused && isShowing){
                                     // Polling is stopped before the room is entered so no further
                                     // request starts; dismiss disposes again, which has no extra
                                     // effect.
                                     subscribe?.dispose()
                                     dismiss()
                                     joinIM(t?.chatroom?.imId)
                                  }
                            }
                }
            }

            // Any polling error closes the dialog and finishes the activity.
            override fun onError(error: Throwable) {
                super.onError(error)
                viewModel.paiduiData.removeObserver(this)
                subscribe?.dispose()
                dismiss()
                activity?.finish()
            }
        })
    }

    /**
     * 加入IM房间
     */
    fun joinIM(roomid: String?){
        // Hands the room id to the activity, then registers its observers and enters; imId is null
        // when the response has no chatroom.
        activity?.roomId = roomid
        activity?.registerMainObservers(true)
        activity?.enterRoom()
    }

    /**
     * type 0退出队列 1切换到智能客服
     */
    fun showTipsDialog(type: Int?){
        var title = ""
        var message = ""
        // Any type other than 0, including null, gets the switch wording.
        if(type == 0){
            title = "退出"
            message = "正在排队，是否退出队列？"
        }else{
            title = "切换"
            message = "正在排队，是否切换到智能客服？"
        }

        // The title variable labels the positive button, while the dialog title stays fixed.
        AlertDialog.Builder(activity).apply {
            setTitle("提示")
            setMessage(message)
            setPositiveButton(title) {di: DialogInterface, which: Int ->

                if(type == 1){
                    //打开智能客服页面
                    activity?.let { context ->
                        val bundle = bundleOf("url_key" to
                                "https://cvd.xiaoduoai.com/c/?src=2119&key=YOUR_XIAODUO_KEY" +
                                "&channel_id=2020&back=true")
                        val intent = Intent(context, WebViewActivity::class.java)
                        if (bundle != null) {
                            intent.putExtras(bundle)
                        }
                        context.startActivity(intent)
                    }
                    // Records a consultation log of type 1 for gzid; the result is ignored.
                    ApiService.getService<ZwApi>().addGovLog(GovConsultLog(type = 1, userAccountId = gzid)).toMain(Schedulers.io()).compose(HttpResultHandle.handle()).subscribe({

                    }, {

                    }, {

                    })
                }
                // Both the leave and the switch choices end the same way: polling stops, this
                // dialog closes and the activity finishes.
                subscribe?.dispose()
                dismiss()
                di.dismiss()
                activity?.finish()
            }
            // Cancel closes only the alert, so queue polling continues.
            setNegativeButton("取消") { di: DialogInterface, which: Int ->
                di.dismiss()
            }
            create().show()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Disposing after super.dismiss makes every way of closing the dialog stop the polling.
        subscribe?.dispose()
    }

}
