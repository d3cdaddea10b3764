/*
 * Runs a customer-service session that combines a multi-party video room with a chat-room message
 * list. onCreate reads the room number, registers status observers and calls enterRoom. When entry
 * succeeds, initChatRoom joins the video room and registers the incoming-message observer. Every
 * received message stamps `heartbeat`, and a 2-second interval compares against that stamp to show
 * or hide a reconnect banner with a 1-second countdown. Incoming and sent messages are appended to
 * the shared `list` and pushed to `imadapter`. onDestroy, or an END message, unregisters the
 * observers and leaves the chat, AV and RTS sessions.
 */
package com.melvitia.smartyc.zw.vedioservice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.rx.RxBus
import com.lijieandroid.corelib.rx.toMain
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.avchat.AVChatCallback
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer
import com.netease.nimlib.sdk.avchat.model.AVChatData
import com.netease.nimlib.sdk.avchat.model.AVChatParameters
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturer
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.constant.MemberType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.rts.RTSCallback
import com.netease.nimlib.sdk.rts.RTSManager2
import com.justcode.hxl.photoutil_libary.app.TakePhotoActivity
import com.justcode.hxl.photoutil_libary.model.TResult
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.corelib.MESSAGE_ORDER_NUMBER
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.encourager_dislike.RewardAndFuckActivity
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.bean.LineupRequest
import com.melvitia.smartyc.zw.main.bean.NiceNameRequest
import com.melvitia.smartyc.zw.main.dialog.ZhuanyiPaiduiDialog
import com.melvitia.smartyc.zw.utils.TimeUtil
import com.melvitia.smartyc.zw.vedioservice.NetWork.NetWorkUtil
import com.melvitia.smartyc.zw.vedioservice.attachment.CustomAttachParser
import com.melvitia.smartyc.zw.vedioservice.attachment.DefaultCustomAttachment
import com.melvitia.smartyc.zw.vedioservice.data.AttachParserUtil
import com.melvitia.smartyc.zw.vedioservice.data.IMdata
import com.melvitia.smartyc.zw.vedioservice.data.JsonMessageCallBack
import com.melvitia.smartyc.zw.vedioservice.data.JsonStrINPUT
import com.melvitia.smartyc.zw.vedioservice.data.JsonStrZhongjiezhifu
import com.melvitia.smartyc.zw.vedioservice.data.PhoneInfo
import com.melvitia.smartyc.zw.vedioservice.dialog.ComplainDialog
import com.melvitia.smartyc.zw.vedioservice.helper.ChatRoomMemberCache
import com.melvitia.smartyc.zw.vedioservice.helper.PhotoHelper
import com.melvitia.smartyc.zw.vedioservice.observer.AvChartStateObserver
import com.melvitia.smartyc.zw.vedioservice.observer.KickOutObserver
import com.melvitia.smartyc.zw.vedioservice.observer.OnlineStatusObserver
import com.melvitia.smartyc.zw.vedioservice.observer.UserStatusObserver
import com.melvitia.smartyc.zw.vedioservice.voice.VoiceUtil
import com.melvitia.smartyc.zw.zhongjiefuwu.ZhongjieCreatOrderRequest

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_video_and_im.*

import fendeto.atputian.com.zhengwu.utils.storage.SharedPref
import fendeto.atputian.com.zhengwu.utils.storage.UserPreferences

/**
 * Extends TakePhotoActivity, which supplies the `takePhoto` object used by the album and camera
 * buttons and calls back into takeSuccess and takeFail with the chosen images.
 */
class VideoAndIMActivity : TakePhotoActivity() {
    /**
     * Set by getWifiSignal_voice_audio, together with isOpenAudio and signalIntensity, just before
     * they are serialised into a PhoneInfo reply.
     */
    var voiceInterger: Int = 0
    var isOpenAudio: Boolean = false
    var signalIntensity: Int = 0
    var voiceUtil: VoiceUtil? = null
    val KEY_SHARE_URL = "webUrl"
    val TAG = "VideoAndIMActivity"
    /**
     * Heartbeat check stream and its consumer. Both are built in onCreate but only subscribed in
     * the joinRoom2 success callback, so no connection check runs until the video room is joined.
     */
    var observable: Observable<Long>? = null
    var onNext: Consumer<Long>? = null
    /**
     * Countdown stream, its live subscription and its consumer. A non-null daojishiSubcribe means
     * a countdown is already running, and endDaojishi resets it to null so the next stale
     * heartbeat starts again from zero.
     */
    var daojishiObserable: Observable<Long>? = null
    var daojishiSubcribe: Disposable? = null
    var daojishiOnnext: Consumer<Long>? = null
    /**
     * Time in milliseconds of the last received chat message. Zero means nothing has arrived yet,
     * which the heartbeat check treats as healthy.
     */
    var heartbeat: Long = 0
    var subscribeHeart: Disposable? = null
    var userStatusObserver: UserStatusObserver?=null
    /**
     * True from onCreate until the end of onDestroy. heartDialogTips and hideHeartDailog only act
     * while it is true.
     */
    var isLive: Boolean = false
    var lottieUtils: LottieUtils? = null
    var nickname by PropertyBySharedPref<String>(default = "")
    var gzid by PropertyBySharedPref<String>(default = "0")
    var onlineStatus: OnlineStatusObserver ?= null
    var dialog: CommonDialog? = null
    var handler = Handler()
    /**
     * Read from the intent on first access. If the extra is absent it is null and onDestroy skips
     * the queue-cancel request.
     */
    val requestQuxiaoPaidui by lazy {
        intent.getParcelableExtra<LineupRequest>("requestQuxiaoPaidui")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_and_im)
        activity = this
        voiceUtil = VoiceUtil.getInstance().init(this)
        isLive = true
        // Initial room id from the launching intent. enterRoom later replaces it with the id the
        // server returns.
        roomId = intent.getStringExtra("number")
        // One Toast instance is reused by setAudioState, so repeated mic toggles replace the text
        // instead of stacking toasts.
        toast = Toast.makeText(this, "11", Toast.LENGTH_SHORT)


        lottieUtils = LottieUtils(this, lottie_loading).loadLottieFile("loading_1.json")


        // Registered before entering the room so that online-status, kick-out and login-state
        // events raised during entry reach the observers.
        registerMainObservers(true)

        // Starts the chain enterRoom → initChatRoom → initLiveVideo/initChatIM. Video and message
        // handling only begin if entry succeeds.
        enterRoom()
        back_arrow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                showExitDialog()
            }
        })
        room_id.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                showExitDialog()
            }

        })

        tv_complain.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ComplainDialog(this@VideoAndIMActivity).show()
            }
        })

        iv_more.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                rl_more.visibility = View.VISIBLE
            }
        })

        list_im.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(p0: View?, event: MotionEvent?): Boolean {
                // The `!!` assumes the framework always passes an event. On touch-down the
                // attachment panel and the keyboard are both hidden.
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    rl_more.visibility = View.GONE
                    hideORshowInput()
                }
                // Returning false leaves the event unconsumed, so the list still scrolls and its
                // items still receive clicks.
                return false
            }
        })

        et_input_im.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                rl_more.visibility = View.GONE
            }
        })

        tv_xiangce.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Clearing isUpdateIMG makes sendImgMessage append a new image row rather than
                // overwrite the path of imadapter.currentIMdata.
                isUpdateIMG = false
                getPhotoByXingce()
            }
        })

        tv_paishe.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                isUpdateIMG = false
                getPhotoByPaizhao()
            }
        })

        iv_mic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Debounce of FAST_CLICK_DELAY_TIME (1000 ms). With clicks at 0 ms and 600 ms, the
                // second is dropped. lastClickTime only moves on an accepted click, so a third
                // click at 1100 ms toggles again.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return
                }
                lastClickTime = System.currentTimeMillis()
                setAudioState()
            }
        })

        initSendIM()
        initIMlist()

        // Listens on RxBus key 0. Each payload marks the adapter's current item as signed and is
        // sent back as a custom message of type 105 with currentDianziqianmingID. The Disposable
        // is kept in `subscribe` and disposed in onDestroy.
        subscribe = RxBus.toObservable<String>(0)
            .subscribe(Consumer {
                imadapter?.currentItem?.isSign = true

                var json = JSON.toJSONString(JsonStrINPUT(105, it, imadapter?.currentDianziqianmingID))

                var customAttachment = DefaultCustomAttachment(
                    json
                )
                var message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, customAttachment)
                sendMessage(message, 105)
            })

        //开始心跳对比
        onNext = Consumer {
            // Healthy branch. For example, with the last message at t and a tick at t+3000, the
            // elapsed 3000 ≤ 4000, so the banner is hidden and any running countdown is stopped. A
            // zero heartbeat also lands here.
            if (heartbeat == 0L || System.currentTimeMillis() - heartbeat <= 1000 * 4) {
                Log.d("心跳问题", "正常")
                rl_connect_no.visibility = View.GONE
                endDaojishi()
            }

            // Stale branch, only after at least one message. A tick at t+7000 gives 7000 > 6000
            // and shows the banner. Between 4000 and 6000 ms neither branch runs, so whatever the
            // banner shows stays as it is.
            if(heartbeat != 0L && System.currentTimeMillis() - heartbeat > 1000*6){
                Log.d("心跳问题", "可能是：心跳间隔:" + (System.currentTimeMillis() - heartbeat) + " 问题时间：" + System.currentTimeMillis())
                // Guards against starting a second countdown on every 2-second tick while the
                // connection stays stale.
                if (daojishiSubcribe == null) {
                    rl_connect_no.visibility = View.VISIBLE
                    progressbar.visibility = View.VISIBLE
                    tv_tips.text = "网络不好，努力加载中"
                    daojishiSubcribe = daojishiObserable?.subscribe(daojishiOnnext)
                }
            }
        }
        // Emits immediately and then every 2 seconds. Each tick runs onNext once the stream is
        // subscribed in initLiveVideo.
        observable = Observable.interval(0, 2, TimeUnit.SECONDS).toMain(Schedulers.newThread())



        // Emits 0, 1, 2, … once per second from the moment of subscription. It keeps emitting
        // after the failure text appears, until endDaojishi disposes it.
        daojishiObserable = Observable.interval(0, 1, TimeUnit.SECONDS).toMain(Schedulers.newThread())
            daojishiOnnext = Consumer {
                it ?: return@Consumer
                // Tick 3 shows "7s" and tick 9 shows "1s". From tick 10 on, the failure text
                // replaces the countdown and the progress bar is hidden.
                if (it >= 10) {
                    tv_tips.text = "视频加载失败，请重新连接"
                    progressbar.visibility = View.INVISIBLE
                    tv_daojishi.text = ""
                } else {
                    tv_daojishi.text = "${10 - it}s"
                }
            }

        // Receives an order number after payment. Empty strings are filtered out. The handler
        // relies on currentPosition and currentIMdata having been set by itemPayCallBack before
        // the payment screen was opened.
        addToCompositeDisposable(RxBus.toObservable<String>(MESSAGE_ORDER_NUMBER)
            .filter{!TextUtils.isEmpty(it)}.subscribe{
                // Marks the row the user tapped as paid and refreshes the adapter. This refresh
                // runs before the new row below is added.
                list[currentPosition].isPay = true
                imadapter?.update(list)

                // Builds a local row of type 113 that copies payName and money from the tapped
                // item and takes the order number from the bus payload.
                val mdata = IMdata()
                mdata.isPay = true
                mdata.payName = currentIMdata.payName
                mdata.orderNum = it
                mdata.money = currentIMdata.money
                mdata.msgComeFrom = 113

                var json = JSON.toJSONString(
                    JsonStrZhongjiezhifu(
                        113, mdata.payName,
                        mdata.money, mdata.orderNum
                    )
                )
                var customAttachment = DefaultCustomAttachment(
                    json
                )
                var message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, customAttachment)
                sendMessage(message, 113)
                // The row is appended after the send is issued, so it becomes visible on the next
                // adapter update, such as the one in the 113 success branch of sendMessage.
                list.add(mdata)
            })

    }


    /**
     * 心跳问题弹窗提示
     */
    fun heartDialogTips() {
        // Builds the dialog only when none is showing and the activity is live, so repeated calls
        // never stack dialogs.
        if(dialog == null && isLive) {
            dialog = CommonDialog(CommonDialog.Type.ERROR, this)
            dialog?.setTitle("提示")
            dialog?.setContent("连接已断开！\n因网络原因您已断开连接，请退出重新进入房间")
            // The cancel button finishes the activity and clears `dialog`, letting a later call
            // build a fresh one.
            dialog?.setCancel("退出房间") {
               finish()
                dialog = null
            }
            dialog?.show()
        }
    }


    fun hideHeartDailog(){
        // This dismisses the dialog and clears `dialog`, so `heartDialogTips` can build a new one
        // on a later drop.
        if(dialog != null && isLive){
            dialog?.dialog?.dismiss()
            dialog = null
        }
    }



    /**
     * Logs into IM with the given account and token. Only a successful login re-enables
     * notifications, re-registers the main observers and enters `roomId` again.
     */
    fun loginIM(account: String, token: String) {
        val loginInfo = LoginInfo(account, token)
        val request =
                NIMClient.getService(AuthService::class.java).login(loginInfo)
        request!!.setCallback(object : RequestCallback<LoginInfo> {
            override fun onSuccess(param: LoginInfo) {
                NIMClient.toggleNotification(true)
                NIMClient.updateStatusBarNotificationConfig(UserPreferences.getStatusConfig())
                // registerMainObservers reuses the instances it created earlier, so registering
                // again passes the same observers to the SDK.
                registerMainObservers(true)

                enterRoom()

            }

            // Login failures and exceptions are ignored, which leaves the screen without a room
            // until the user exits.
            override fun onFailed(code: Int) {

            }

            override fun onException(exception: Throwable) {

            }

        })
    }

    /**
     * The only backing list for the message view. Every incoming or outgoing path appends here and
     * then calls imadapter.update(list).
     */
    var list: MutableList<IMdata> = ArrayList()

    /**
     * Sets up a vertical list and binds an IMadapter over `list`. The pay callback both remembers
     * the tapped item and opens the payment screen by class name, passing the service request and
     * the item's order number.
     */
    private fun initIMlist() {
        var llm = LinearLayoutManager(this)
        llm.orientation = LinearLayoutManager.VERTICAL
        list_im.layoutManager = llm

        imadapter = IMadapter(list, this)
        // currentIMdata and currentPosition are saved here so the MESSAGE_ORDER_NUMBER handler in
        // onCreate can find the same row when payment returns.
        imadapter?.itemPayCallBack = { iMdata, i ->
            currentIMdata = iMdata
            currentPosition = i

            //中介服务创建订单需要的【中介服务】
            val mZhongJieFuWu = ZhongjieCreatOrderRequest(
                iMdata.serviceName,
                money = iMdata.money,
                belongServiceName = iMdata.belongServiceName
            )

            //订单编号
            val mOrderNum = iMdata.orderNum

            val intent = Intent()
            intent.putExtra(ZHONGJIEFUWU, mZhongJieFuWu)
            intent.putExtra("order_number_key", mOrderNum)
            intent.setClassName(this@VideoAndIMActivity, "com.melvitia.smartyc.gz.payment.activity.PayCenterActivity")
            startActivity(intent)
        }
        list_im.adapter = imadapter
    }

    /**
     * Null until initIMlist runs in onCreate. Later code mixes `?.` with `!!` on it when
     * scrolling.
     */
    var imadapter: IMadapter? = null

    /**
     * The text watcher keeps `msg` and `mIMMessage` up to date in closure variables. A text
     * message is rebuilt on every non-empty edit, and the send button shows only while the field
     * holds text.
     */
    fun initSendIM() {
        var msg: String? = null
        var mIMMessage: ChatRoomMessage? = null
        et_input_im.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                msg = et_input_im.text.toString()
                // On empty text the send button is swapped for the "more" button. This also fires
                // after a successful send clears the field.
                if (TextUtils.isEmpty(msg) || msg?.length == 0) {
                    tv_send_msg.visibility = View.GONE
                    iv_more.visibility = View.VISIBLE
                } else {
                    tv_send_msg.visibility = View.VISIBLE
                    iv_more.visibility = View.GONE
                    mIMMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, msg)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        tv_send_msg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Sends the message built from the latest text. The String overload of sendMessage
                // adds the row only once the server accepts it.
                sendMessage(mIMMessage!!, msg)
            }

        })
    }

    /**
     * Subscription to RxBus key 0 created in onCreate and disposed in onDestroy.
     */
    var subscribe: Disposable? = null
    /**
     * Teardown order: stop video, unregister observers, leave the chat room and media sessions,
     * stop the timer, cancel the queue entry, then dispose the Rx subscriptions and reset the
     * shared static state.
     */
    override fun onDestroy() {
        AVChatManager.getInstance().stopVideoPreview()
        AVChatManager.getInstance().disableVideo()
        // Unregistering needs the same observer instances. That is why incomingChatRoomMsg is only
        // set to null after registerIMobserver(false) has run.
        registerMainObservers(false)
        registerRoomObservers(false)
        registerIMobserver(false)



        // Skipped when roomId is null. Otherwise the chat room is exited first and clearChatRoom
        // then leaves the AV room and the RTS session and clears the member cache.
        roomId?.let {
            NIMClient.getService(ChatRoomService::class.java).exitChatRoom(roomId)
            clearChatRoom()
        }

        if(incomingChatRoomMsg !=null) {
             incomingChatRoomMsg = null
        }
        //结束定时器

        TimeUtil.endTimer()

        //取消排队
        requestQuxiaoPaidui?.let {
            // Looks up the ZwApi Retrofit proxy in the shared cache under its class name, creating
            // and storing it on the first use. The synchronized block makes the check and the
            // insert happen together.
            val zwApi = synchronized(ApiService.retrofitServiceCache) {
                if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                    val t = ApiService.retrofit.create(ZwApi::class.java)
                    ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                    t
                } else {
                    ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
                }
            }
            // Sends the queue-cancel request with empty success, error and completion handlers, so
            // the result is never reported to the user.
            zwApi.canclePaidui(it).toMain(Schedulers.io()).compose(HttpResultHandle.handle())
                .subscribe(Consumer {

                }, Consumer {

                }, Action {

                })
        }

        // super.onDestroy runs before the RxBus subscription and the heartbeat and countdown
        // streams are disposed.
        super.onDestroy()
        subscribe?.dispose()
        endHeart()
        endDaojishi()

        isLive = false
        // Resets the companion-level state so a later instance does not see this session's
        // question or a reference to this finished activity.
        question = ""
        activity = null
    }


    companion object {
        /**
         * Static reference to the running instance, set in onCreate and cleared at the end of
         * onDestroy.
         */
        var activity: VideoAndIMActivity? = null

        /**
         * 中介服务的key
         */
        const val ZHONGJIEFUWU = "ZHONGJIEFUWU"


        /**
         * 参数一、AccId。
         */
        var accid = ""
        /**
         * 参数二、AccToken。
         */
        var token = ""

        /**
         * Static value shared across instances and reset to an empty string in onDestroy.
         */
        var question= ""
    }

    var roomInfo: ChatRoomInfo? = null
    var roomId: String? = null
    var roomName: String? = null
    var shareUrl: String? = null

    /**
     * Handle of the pending enterChatRoom request, kept once enterRoom has issued it.
     */
    var enterRequest: AbortableFuture<EnterChatRoomResultData>? = null

    val userJoinedList = ArrayList<String>()

    var governmentId : String ?=null
    var chatRoomType : String ?=null

    /**
     * Leaves the multi-party AV room, disables RTC, leaves the RTS session of the same id and
     * drops the cached members for the room. The leave results are only logged.
     */
    fun clearChatRoom() {
        Log.d(TAG, "chat room do clear")
        AVChatManager.getInstance().leaveRoom2(roomId, object : AVChatCallback<Void> {
            override fun onSuccess(aVoid: Void?) {
                Log.d(TAG, "leave channel success")
            }

            override fun onFailed(i: Int) {
                Log.d(TAG, "leave channel failed, code:$i")
            }

            override fun onException(throwable: Throwable) {}
        })
        AVChatManager.getInstance().disableRtc()
        RTSManager2.getInstance().leaveSession(roomId, object : RTSCallback<Void> {
            override fun onSuccess(aVoid: Void?) {
                Log.d(TAG, "leave rts session success")
            }

            override fun onFailed(i: Int) {
                Log.d(TAG, "leave rts session failed, code:$i")
            }

            override fun onException(throwable: Throwable) {}
        })
        ChatRoomMemberCache.getInstance().clearRoomCache(roomId)
    }

    /**
     * Creates each observer once and then registers or unregisters it with the SDK according to
     * `register`. Because the instances are reused, a call with false removes exactly what an
     * earlier call with true added.
     */
    fun registerMainObservers(register: Boolean) {
        if (onlineStatus == null) {
            this.onlineStatus = OnlineStatusObserver(this)
        }

        if (kickOutObserver == null) {
            this.kickOutObserver = KickOutObserver(this)
        }

        if (userStatusObserver == null) {
            this.userStatusObserver = UserStatusObserver(this)
        }

        //1-观察聊天室用户的在线状态的变化
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeOnlineStatus(onlineStatus,register)

        //2-观察被踢出聊天室的事件
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeKickOutEvent(kickOutObserver,register)

        //3-观察用户状态改变，登录或者登出
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(userStatusObserver, register)
    }

    /**
     * Asks the SDK to enter `roomId`. Success records the room details and starts video and IM,
     * while failure or an exception shows a toast and finishes the activity.
     */
    fun enterRoom() {
        var data = EnterChatRoomData(roomId)
        enterRequest = NIMClient.getService(ChatRoomService::class.java).enterChatRoom(data)
        enterRequest!!.setCallback(object : RequestCallback<EnterChatRoomResultData> {
            override fun onSuccess(result: EnterChatRoomResultData) {
                roomInfo = result.roomInfo
                // Without room info the method returns before initChatRoom, so neither video nor
                // message handling starts.
                if (roomInfo == null) {
                    return
                }
                // roomId is replaced by the id from the server, and all later chat and AV calls
                // use that value.
                roomId = roomInfo!!.roomId
                roomName = roomInfo!!.name
                //保存自己这条记录
                var member = result.member
                member.roomId = roomInfo!!.roomId
                // Caches the user's own member record. sendMessage later reads it back to attach
                // the member type to outgoing messages.
                ChatRoomMemberCache.getInstance().saveMyMember(member)
                var creator =
                        roomInfo!!.creator == SharedPref.account
                // The extension value stored under "webUrl" is cast to String when present.
                if (roomInfo!!.extension != null) {
                    shareUrl = roomInfo!!.extension[KEY_SHARE_URL] as String
                }

                initChatRoom()

            }

            override fun onFailed(code: Int) {

                // Two specific error codes get their own toast text. Any other code is shown in a
                // generic message that includes the code.
                if (code == 13003) {
                    Toast.makeText(
                            this@VideoAndIMActivity,
                        "你已被拉入黑名单，不能再进入",
                            Toast.LENGTH_SHORT
                    ).show()
                } else if (code == 404) {
                    Toast.makeText(
                            this@VideoAndIMActivity,
                        "该聊天室不存在",
                            Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                            this@VideoAndIMActivity,
                        "enter chat room failed, code=$code",
                            Toast.LENGTH_SHORT
                    ).show()
                }
                // Every failure code ends the activity, so the screen is never left open without a
                // room.
                finish()
            }

            override fun onException(exception: Throwable) {
                Toast.makeText(
                        this@VideoAndIMActivity,
                    "enter chat room exception, e=" + exception.message,
                        Toast.LENGTH_SHORT
                )
                        .show()
                finish()
            }
        })
    }

    /**
     * Starts the AV session first and then the chat-message observer.
     */
    fun initChatRoom() {

        initLiveVideo()

        initChatIM()


    }

    /**
     * Enables RTC and video, creates the camera capturer only once, sets the multi-mode user role
     * to 0 and joins `roomId` as a video room.
     */
    fun initLiveVideo() {
        AVChatManager.getInstance().enableRtc()
        AVChatManager.getInstance().enableVideo()

        // The null check keeps a second call from creating and installing another capturer.
        if (videoCapturer == null) {
            videoCapturer =
                    AVChatVideoCapturerFactory.createCameraCapturer()
            AVChatManager.getInstance().setupVideoCapturer(videoCapturer as AVChatVideoCapturer)
        }

        /**
         * 设置音视频参数
         */
        AVChatManager.getInstance().setParameter(
            AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE,
            0
        )

        /**
         * join 多人
         */
        AVChatManager.getInstance().joinRoom2(roomId, AVChatType.VIDEO, object : AVChatCallback<AVChatData> {
            override fun onSuccess(data: AVChatData?) {
                Log.d(TAG, "join channel success")
                // AV state and room-member observers are registered, and the heartbeat check
                // started, only after the join succeeds. When the join fails, only a log line is
                // written.
                registerRoomObservers(true)
                subscribeHeart = observable?.subscribe(onNext)
            }

            // On join failure the heartbeat stream is never subscribed, so the reconnect banner
            // never appears.
            override fun onFailed(code: Int) {
                Log.d(TAG, "join channel failed, code:$code")
            }

            override fun onException(exception: Throwable?) {}
        })
    }

    var kickOutObserver: KickOutObserver? = null
    var avChartStateObserver: AvChartStateObserver? = null
    var masterRender: AVChatSurfaceViewRenderer? = null
    var videoCapturer: AVChatCameraCapturer? = null
    /**
     * Every callback is empty. The object exists only to be registered and unregistered with
     * ChatRoomMemberCache in registerRoomObservers.
     */
    internal var roomMsgObserver: ChatRoomMemberCache.RoomMsgObserver = object : ChatRoomMemberCache.RoomMsgObserver {
        override fun onAddRoomMember(data: MutableList<ChatRoomMember>?) {}

        override fun onAddRoomManager(data: MutableList<ChatRoomMember>?) {}

        override fun onRemoveRoomManager(data: MutableList<ChatRoomMember>?) {}

        override fun onUpdate(data: MutableList<ChatRoomMember>?) {}

    }

    /**
     * Creates the AV state observer once, then toggles it and roomMsgObserver together.
     */
    fun registerRoomObservers(register: Boolean) {
        if (avChartStateObserver == null) {
            avChartStateObserver =
                    AvChartStateObserver(this)
        }

        AVChatManager.getInstance().observeAVChatState(avChartStateObserver, register)

        ChatRoomMemberCache.getInstance().registerRoomMsgObserver(roomMsgObserver, register)
    }

    /**
     * The chat-message part of room setup only registers the incoming-message observer.
     */
    fun initChatIM() {
        registerIMobserver(true)
    }


        /**
         * State shared by incoming and outgoing messages to decide when a time row is inserted:
         * the time of the last such row, a 10-minute gap and a first-message flag.
         */
        var currentTime = System.currentTimeMillis()
        /**
         * 10 × 60 × 1000 = 600000 ms.
         */
        var intervalTime = 10 * 60 * 1000L
        var isFirst = true
        var toastTime = 1000
    /**
     * 接收IM消息
     */
    var incomingChatRoomMsg : Observer<List<ChatRoomMessage>> ?=null
    /**
     * Registers the custom attachment parser on every call, builds the incoming-message observer
     * the first time it is needed, and then subscribes or unsubscribes it according to `register`.
     */
    fun registerIMobserver(register: Boolean) {
        val parser = CustomAttachParser()
        //1-注册自定义解析器
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(parser)


        //2-收消息通知
        if (incomingChatRoomMsg == null) {
           // The observer handles one message per call. All later steps read only the last element
           // of `messages`.
           incomingChatRoomMsg = Observer { messages: List<ChatRoomMessage> ->
                if (messages.size > 1) {
                    // A batch of two or more is replayed as single-element lists through the same
                    // observer, so every message goes through the duplicate and type checks.
                    for (m in messages) incomingChatRoomMsg?.onEvent(listOf(m))
                    return@Observer
                }
                // The stamp is updated before the duplicate check, so even a repeated message
                // counts as a live connection for the heartbeat check.
                heartbeat = System.currentTimeMillis()//消息到达后标记时间，进行心跳对比

               //判断消息是否重复
               if (!TextUtils.isEmpty(msgUuid)) {
                   // `messages.last()` needs a non-empty batch. Larger batches are split above and
                   // handled one message at a time. A message whose uuid equals the previous one is
                   // dropped as a repeat.
                   if(msgUuid == (messages.last().uuid)){
                       return@Observer
                   }
               }
                           // incoming messages处理新消息
               msgUuid = messages.last().uuid

                //拦截心跳
                if (messages.get(messages.size - 1)?.msgType?.value == 100) {
                    // For type value 100, a null parse result is treated as a heartbeat and
                    // dropped without adding a row.
                    var mdata = AttachParserUtil.message2IMdataZIDIYI(messages.get(messages.size - 1)?.attachment?.toJson(true))
                    if (mdata == null) {
                        Log.d("心跳——心跳", "心跳消息")
                        return@Observer
                    }
                    // A GET_PHONE_INFO request is answered with a type-111 message holding mic
                    // state, volume and signal strength, and no row is shown.
                    if (mdata.msgComeFrom == IMdata.GET_PHONE_INFO) {
                       getWifiSignal_voice_audio()

                        return@Observer
                    }
                }

                /**
                 * 时间条目
                 */
                if (System.currentTimeMillis() - currentTime > intervalTime || isFirst) {
                    // A time row goes in before the first message and again once more than 600000
                    // ms have passed. With the last row at 10:00, a message at 10:05 adds none and
                    // one at 10:11 adds a new row.
                    isFirst = false
                    currentTime = System.currentTimeMillis()
                    list.add(IMdata(IMdata.TIME, TimeUtil.long2HM(currentTime)))
                }

                //原始数据
                //自定义解析器通过这个先区分自定义消息
                var resultIMdata: IMdata?
                if (messages.get(messages.size - 1)?.msgType != null && messages.get(messages.size - 1)?.msgType?.value == 100) {
                    // Custom messages are parsed into IMdata through their attachment JSON and
                    // then routed on msgComeFrom.
                    var mdata = AttachParserUtil.message2IMdataZIDIYI(messages.get(messages.size - 1)?.attachment?.toJson(true))
                    //评价
                    if (mdata.msgComeFrom == IMdata.PINGJIA) {
                        // A PINGJIA message opens RewardAndFuckActivity with the room id and
                        // finishes this screen.
                        Log.d("评价_评价", "收到评价")
                        val bundle = bundleOf(RewardAndFuckActivity.roomid to roomId)
                        val intent = Intent(this@VideoAndIMActivity, RewardAndFuckActivity::class.java)
                        bundle?.let { intent.putExtras(it) }
                        startActivity(intent)
                        finish()
                    }
                    //通知结束
                    if (mdata.msgComeFrom == IMdata.END) {
                        // An END message repeats the onDestroy teardown right away, keeps
                        // governmentId and chatRoomType from the message and then shows
                        // ZhuanyiPaiduiDialog.
                        Log.d("心跳——心跳", "结束心跳")
                        endHeart()
                        endDaojishi()

                        AVChatManager.getInstance().stopVideoPreview()
                        AVChatManager.getInstance().disableVideo()


                        registerMainObservers(false)
                        registerRoomObservers(false)
                        registerIMobserver(false)

                        // Same exit steps as in onDestroy, which runs them again when the activity
                        // later finishes.
                        roomId?.let {
                            NIMClient.getService(ChatRoomService::class.java).exitChatRoom(roomId)
                            clearChatRoom()
                        }

                        TimeUtil.endTimer()

                        if(incomingChatRoomMsg !=null) {
                            incomingChatRoomMsg = null
                        }

                        // Copied from the END message. Together with jixu they hold the values at
                        // hand when showPaiduiDailog shows its dialog.
                        governmentId = mdata.governmentId
                        chatRoomType = mdata.chatRoomType
                        jixu = "继续"
                        showPaiduiDailog()
                    } else {
                        // Any other custom message is added to the list as parsed.
                        if (mdata != null) {
                            resultIMdata = mdata
                            list.add(resultIMdata!!)
                        }
                    }
                } else {
                    // Type value 1 is parsed into an image row from the attachment JSON.
                    if (messages.get(messages.size - 1)?.msgType != null && messages.get(messages.size - 1)?.msgType?.value == 1) { //图片
                        resultIMdata =
                                AttachParserUtil.message2IMdataIMG(messages.get(messages.size - 1)?.attachment?.toJson(true))
                        //添加消息
                        list.add(resultIMdata!!)
                    } else {  //kefu文字消息
                        // Plain text (value 0) becomes a KEFU row. Other type values add nothing
                        // apart from a possible time row.
                        if (messages.get(messages.size - 1)?.msgType?.value == 0) {
                            Log.d("Video_and_im", "text:" + messages.get(messages.size - 1)?.content)
                            // This exact text is filtered out and never shown as a row.
                            if("评价已推送！" != messages.get(messages.size - 1)?.content) {
                                resultIMdata = IMdata(IMdata.KEFU, messages.get(messages.size - 1)?.content);
                                list.add(resultIMdata!!)
                            }

                        }
                    }
                }
                //刷新消息列表
                imadapter?.update(list)
                //指定指定到最后的位置
                list_im.scrollToPosition(imadapter!!.getItemCount() - 1)
            }

            var idenify: String? = ""
            // Fetches up to 16 normal members starting from time 0 and picks the last one whose
            // memberType is GUEST.
            NIMClient.getService(ChatRoomService::class.java)
                .fetchRoomMembers(roomId, MemberQueryType.NORMAL, 0, 16)
                .setCallback(object : RequestCallback<List<ChatRoomMember>> {
                    override fun onSuccess(param: List<ChatRoomMember>?) {
                        if (param == null) return

                        var member : ChatRoomMember ? = null
                        //查找客服
                        for (cm in param) {
                            Log.d("房间信息",cm.nick)
                            // Later matches overwrite earlier ones, so with several GUEST members
                            // the last in the list wins.
                            if (cm.memberType == MemberType.GUEST) {
                                member = cm
                            }
                        }
                        if (member == null) return

                        for (cm in param) {
                            if (member != null) {
                                if (cm.account == member.account) {
                                    idenify = "客服"
                                }
                            }

                        }
                    }

                    override fun onFailed(code: Int) {
                        idenify = "居民"

                    }

                    override fun onException(exception: Throwable?) {
                        idenify = "居民"
                    }

                })


        }

        // Subscribes or unsubscribes the same observer instance that was created above.
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(
            incomingChatRoomMsg,
            register
        )
    }



    /**
     * UUID of the last handled message. The observer compares it with each new message to drop
     * repeats.
     */
    var msgUuid = ""

    /**
     * 结束心跳监听
     */
    private fun endHeart() {
        // Disposing and clearing the reference lets a later join subscribe the heartbeat check
        // afresh.
        subscribeHeart?.dispose()
        subscribeHeart = null
    }

    /**
     * 结束倒计时
     */
    private fun endDaojishi() {
        // Resetting to null is what allows the heartbeat check to start a new countdown on the
        // next stale tick.
        daojishiSubcribe?.dispose()
        daojishiSubcribe = null
    }
    /**
     * 转移房间
     */
    private fun transferRoom(iMdata: IMdata) {
        //转移房间
        roomId = iMdata.msgContent

        //需要再次登陆信息
        loginIM(VideoAndIMActivity.accid, VideoAndIMActivity.token)
        //修改昵称
        val zwApi = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        // After switching roomId and logging in again, the stored nickname is sent to the server
        // with empty handlers.
        zwApi.nickName(NiceNameRequest(nickname)).toMain(Schedulers.io())
            .subscribe(Consumer {

            }, Consumer {

            }, Action {

            })
    }


    /**
     * Set to a fixed value when an END message arrives, just before the dialog is shown.
     */
    var jixu = ""
    private fun showPaiduiDailog() {
        // Shows ZhuanyiPaiduiDialog for this activity.
        ZhuanyiPaiduiDialog(this@VideoAndIMActivity).show()
    }




    var lastClickTime: Long = 0
    /**
     * Minimum gap in milliseconds between accepted mic-button clicks.
     */
    val FAST_CLICK_DELAY_TIME = 1000 // 快速点击间隔

    /**
     * Sends a user text message. The member type from the cache, when known, goes into
     * remoteExtension under "type". The text row is added only in the success callback, so failed
     * sends never appear in the list.
     */
    fun sendMessage(message: ChatRoomMessage, msg: String?) {
        val config = HashMap<String, Any>()
        val member = ChatRoomMemberCache.getInstance().getChatRoomMember(
            roomId,
            SharedPref.account
        )
        // Without a cached member record the message is sent with no remote extension.
        if (member != null && member.memberType != null) {
            config["type"] = member.memberType.value
            message.remoteExtension = config
        }

        // The second argument (false) is passed to ChatRoomService.sendMessage.
        NIMClient.getService(ChatRoomService::class.java).sendMessage(message, false)
            .setCallback(object : RequestCallback<Void> {
                override fun onSuccess(p0: Void?) {
                    //检测时间
                    if (System.currentTimeMillis() - currentTime > intervalTime || isFirst) {
                        isFirst = false
                        currentTime = System.currentTimeMillis()
                        list.add(IMdata(IMdata.TIME, TimeUtil.long2HM(currentTime)))
                    }
                    // A time row, if one is due, is added before the user's text, using the same
                    // 10-minute rule as incoming messages.
                    list.add(IMdata(IMdata.YONGHU, msg))
                    imadapter?.update(list)
                    //指定指定到最后的位置
                    list_im.scrollToPosition(imadapter!!.itemCount - 1)
                    // Clearing the input triggers the text watcher, which hides the send button
                    // again.
                    et_input_im.setText("")
                    hideORshowInput()
                }

                override fun onFailed(p0: Int) {
                    Toast.makeText(this@VideoAndIMActivity, "消息发送失败！" + p0, Toast.LENGTH_SHORT).show()
                }

                override fun onException(p0: Throwable?) {

                }

            })
    }

    /**
     * Sends a custom message and reacts on `type`: 101 finishes on success, 103 shows a success
     * toast, 102 and 105 refresh the list, and 113 refreshes and scrolls. Other types, such as 106
     * and 111, only hide the keyboard.
     */
    fun sendMessage(message: ChatRoomMessage, type: Int) {
        val config = HashMap<String, Any>()
        val member = ChatRoomMemberCache.getInstance().getChatRoomMember(roomId, SharedPref.account)
        if (member != null && member.memberType != null) {
            config["type"] = member.memberType.getValue()
            message.remoteExtension = config
        }
        NIMClient.getService(ChatRoomService::class.java).sendMessage(message, false).setCallback(
            object : RequestCallback<Void> {
                override fun onSuccess(p0: Void?) {
                    hideORshowInput()
                    // For 101 the activity finishes only after the server has accepted the
                    // message.
                    if (type == 101) {
                        finish()
                    }
                    if (type == 103) {
                        Toast.makeText(this@VideoAndIMActivity, "提交成功", Toast.LENGTH_SHORT).show()
                    }
                    if (type == 102) {
                        imadapter?.update(list)
                    }

                    if (type == 105) {
                        imadapter?.update(list)
                    }

                    if (type == 113) {
                        imadapter?.update(list)
                        //指定指定到最后的位置
                        list_im.scrollToPosition(imadapter!!.itemCount - 1)
                    }

                }

                override fun onFailed(p0: Int) {
                    // Type 101 fails silently and the activity stays open.
                    if (type != 101) {
                        Toast.makeText(this@VideoAndIMActivity, "提交失败：$p0", Toast.LENGTH_SHORT).show()
                    }
                }

                override

                fun onException(p0: Throwable?) {
                    // For 101 an exception still finishes the activity. Every other type shows the
                    // exception message in a toast.
                    if (type != 101) {
                        Toast.makeText(this@VideoAndIMActivity, "提交失败：${p0?.message}", Toast.LENGTH_SHORT).show()
                    } else {
                        finish()
                    }

                }

            })
    }

    var toast: Toast? = null
    /**
     * Flips local mic mute based on the SDK's current state. The icon and toast text describe the
     * new state, so on→off shows the closed-mic text.
     */
    fun setAudioState() {

        // The SDK mute flag is the only source of truth here, and no local field mirrors it.
        if (AVChatManager.getInstance().isLocalAudioMuted) {
            iv_mic.setImageResource(R.drawable.kefu_2_bimai)
            AVChatManager.getInstance().muteLocalAudio(false)
            toast?.setText("您已开启麦克风，可与客服正常对话")
            toast?.setDuration(toastTime)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } else {
            iv_mic.setImageResource(R.drawable.kefu_2_kaimai)
            AVChatManager.getInstance().muteLocalAudio(true)
            toast?.setText("您已关闭麦克风，客服将无法听到您的谈话")
            toast?.setDuration(toastTime)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        }
    }


    /**
     * Optional upload name. When non-empty it replaces the file name for the next image, and the
     * send callbacks reset it.
     */
    var currentImgName = ""
    fun getPhotoByXingce() {
        // Delegates to PhotoHelper with the base class's takePhoto. Results arrive in takeSuccess
        // or takeFail.
        PhotoHelper.photo_album(takePhoto)
    }

    fun getPhotoByPaizhao() {
        PhotoHelper.take_a_picture(takePhoto)
    }

    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        // Each selected image is sent separately using its compressed path, so several images make
        // several messages.
        for (tImage in result?.images!!) {
            sendImgMessage(tImage.compressPath)
        }
    }

    /**
     * Sends an image file to the room. On success it either updates the adapter's current item or
     * appends a new IMG row, depending on isUpdateIMG.
     */
    fun sendImgMessage(imgPath: String?) {
        var file = File(imgPath)
        var name = file.name
        // Example: with currentImgName "a.jpg", a file named x.png is sent under the name "a.jpg".
        if (!TextUtils.isEmpty(currentImgName)) {
            name = currentImgName
        }
        Log.d("sendImgMessage", name)
        var message = ChatRoomMessageBuilder.createChatRoomImageMessage(roomId, file, name)
        NIMClient.getService(ChatRoomService::class.java).sendMessage(message, false)
            .setCallback(object : RequestCallback<Void> {
                override fun onSuccess(p0: Void?) {
                    // When isUpdateIMG is true the existing item's path is replaced and no new row
                    // is added.
                    if (isUpdateIMG) {
                        imadapter?.currentIMdata?.impPath = imgPath!!
                    } else {
                        //添加到列表
                        list.add(IMdata(IMdata.IMG, imgPath))
                    }
                    imadapter?.update(list)
                    //指定指定到最后的位置
                    list_im.scrollToPosition(imadapter!!.itemCount - 1)
                    // The name override is cleared on success and on failure, so it applies to a
                    // single send.
                    currentImgName = ""
                }

                // Failures are only logged, and nothing is added to the list.
                override fun onFailed(p0: Int) {
                    Log.d(TAG, "发送图片失败：" + p0)
                    currentImgName = ""
                }

                override fun onException(p0: Throwable?) {
                    Log.d(TAG, "发送图片失败：" + p0?.message)
                }

            })
    }

    override fun takeFail(result: TResult?, msg: String?) {
        super.takeFail(result, msg)
        // The picker's failure text is shown in a long toast.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }


    /**
     * Hides the soft keyboard of whichever view currently has focus.
     */
    fun hideORshowInput() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(
                currentFocus?.windowToken,
                0
            )//隐藏输入法
    }


    /**
     * Item and position saved by itemPayCallBack and read by the order-number handler in onCreate.
     */
    var currentIMdata = IMdata()
    var currentPosition = 0

    /**
     * Back goes through the exit dialog instead of closing the activity directly.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    /**
     * Asks for confirmation before leaving. Only the confirm button finishes, and onDestroy then
     * does the cleanup.
     */
    fun showExitDialog() {
        val dialog = CommonDialog(CommonDialog.Type.COMMON, this)
        dialog.setTitle("是否退出房间？")
        dialog.setContent("重新进入房间需要再次排队")
        dialog.setConfirm("退出"){
            finish()
        }
        dialog.show()
    }

    /**
     * Chooses between updating the current item and appending a new row in sendImgMessage.
     */
    var isUpdateIMG = false
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the result for request code 5. The reply is sent whatever the result code,
        // carrying true only for RESULT_OK.
        if (requestCode == 5) {

            // The reply carries the userEventId of the adapter's current item, so the right
            // pending request is answered.
            var jsonBack = JsonMessageCallBack(106, imadapter?.currentItem?.userEventId)
            //实名认证返回，发混合消息，进行回调
            if (resultCode == Activity.RESULT_OK) {
                imadapter?.currentItem?.isShimingRenzheng = true

                imadapter?.update(list)
                // The item is marked and the list refreshed before the reply is sent, so the
                // change shows even if the send fails.
                jsonBack.callbackBooleanResult = true
            } else {
                jsonBack.callbackBooleanResult = false
            }

            var json = JSON.toJSONString(jsonBack)
            var customAttachment = DefaultCustomAttachment(
                json
            )
            var message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, customAttachment)
            // Sent as type 106, which in sendMessage only hides the keyboard on success and shows
            // a toast on failure.
            sendMessage(message, 106)
        }

    }

    /**
     * Gathers mic state and call volume right away, then waits for the asynchronous signal reading
     * before sending the PhoneInfo reply.
     */
    fun getWifiSignal_voice_audio() {
        try {
            // 获取当前麦克风状态
            isOpenAudio = !AVChatManager.getInstance().isLocalAudioMuted
            // 获取音量
            voiceUtil?.let { voiceInterger = it.getCurrentVolume(VoiceUtil.AudioMangerTag.VOICE_CALL) }
            // 获取信号强度
            NetWorkUtil.getNetWorkSignal(this, object : NetWorkUtil.OnNetWorkSignal{
                // The reply is built inside the callback, so it uses the volume and mic state read
                // before the signal request was made.
                override fun call(signal: Int) {
                    // 信号强度
                    signalIntensity = signal

                    var json = JSON.toJSONString(PhoneInfo(voice = voiceInterger, signal = signalIntensity, openAudio = isOpenAudio))
                    var customAttachment = DefaultCustomAttachment(
                        json
                    )
                    var message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, customAttachment)
                    // Type 111 has no special branch in sendMessage, so success only hides the
                    // keyboard.
                    sendMessage(message, 111)
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
