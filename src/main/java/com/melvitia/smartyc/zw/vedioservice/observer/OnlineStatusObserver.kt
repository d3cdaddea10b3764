/*
 * Reacts to chat room connection status events from the NIM SDK by switching the loading spinner,
 * a Lottie overlay and a reconnect countdown on the hosting VideoAndIMActivity, and by refreshing
 * its cached room info. CONNECTING and LOGINING show the spinner. LOGINED clears every indicator,
 * cancels the countdown and starts the on-screen clock. NET_BROKEN starts a 30-second countdown
 * plus the overlay, and if it runs out the activity's heartDialogTips is called. The
 * countDownTimer field is the only state kept here and is shared by startTimer, stopTimer and the
 * timer's own onFinish.
 */
package com.melvitia.smartyc.zw.vedioservice.observer

import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.utils.TimeUtil
import com.melvitia.smartyc.zw.vedioservice.VideoAndIMActivity

/**
 * 聊天室状态变化监听
 */
class OnlineStatusObserver(var activity: VideoAndIMActivity? = null) : Observer<ChatRoomStatusChangeData> {

    /**
     * Non-null only while a countdown is pending, so startTimer can tell that one already exists
     * and not start a second.
     */
    var countDownTimer: CountDownTimer? = null

    override fun onEvent(chatRoomStatusChangeData: ChatRoomStatusChangeData?) {
        if (chatRoomStatusChangeData?.status == StatusCode.CONNECTING) {  //如果正在链接
            startLoading()
        } else if (chatRoomStatusChangeData?.status == StatusCode.UNLOGIN) { //没有登录
            // An UNLOGIN with this enter error code leaves the room and closes the screen; any
            // other UNLOGIN only refreshes the room info.
            if (NIMClient.getService(ChatRoomService::class.java).getEnterErrorCode(activity?.roomId)
                == 13002) {  //聊天室状态异常
                activity?.let { it.toast?.setText(R.string.chatroom_status_exception) }
                activity?.let { it.toast?.setDuration(activity?.toastTime!!)  }
                activity?.let { it.toast?.show()  }

                // 退出聊天室
                NIMClient.getService(ChatRoomService::class.java).exitChatRoom(activity?.roomId)

                activity?.finish()
            } else {
                onStatusChage()
            }
        } else if (chatRoomStatusChangeData?.status == StatusCode.LOGINING) {
            startLoading()
        } else if (chatRoomStatusChangeData?.status == StatusCode.LOGINED) {
            // Room info is refreshed, then the spinner, overlay and countdown are cleared, so a
            // pending heartDialogTips call cannot fire after the reconnect.
            onStatusChage()

            stopLoading()
            stopLottie()
            stopTimer()

            TimeUtil.startTimer(activity?.findViewById<TextView>(R.id.tv_time)!!)
        } else if (!chatRoomStatusChangeData?.status?.wontAutoLogin()!! && chatRoomStatusChangeData?.status == StatusCode.NET_BROKEN) {
            startTimer()
            startLottie()

            onStatusChage()
        }

        Log.i("VideoAndIMActivity", "Chat Room Online Status:" + chatRoomStatusChangeData!!.status.name)
    }

    private fun stopTimer() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }

        // Nulled even after cancel so the next NET_BROKEN can create a fresh countdown.
        countDownTimer = null
    }

    private fun startTimer() {
        if (countDownTimer == null) {
            // Runs for 30 000 ms with 1 000 ms ticks; the ticks do nothing and only onFinish has
            // an effect.
            countDownTimer = object : CountDownTimer((1000 * 30).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    // Reset before heartDialogTips so a later NET_BROKEN can start a new
                    // countdown.
                    countDownTimer = null
                    activity?.heartDialogTips()
                }
            }.start()
        }
    }

    private fun startLottie() {
        activity?.let { it.findViewById<RelativeLayout>(R.id.rl_lottie_loading)?.setVisibility(View.VISIBLE) }

        activity?.let { it.lottieUtils?.loopLottie()  }
    }

    private fun stopLottie() {
        activity?.let { it.findViewById<RelativeLayout>(R.id.rl_lottie_loading)?.setVisibility(View.GONE) }

        activity?.let { it.lottieUtils?.endLottie()}
    }

    //开始加载
    fun startLoading() {
        activity?.let { it.findViewById<ImageView>(R.id.iv_loading)?.setVisibility(View.VISIBLE) }
        // Clearing first makes the rotation restart when CONNECTING and LOGINING arrive back to
        // back.
        activity?.let { it.findViewById<ImageView>(R.id.iv_loading)?.clearAnimation()}
        val animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim)
        activity?.let { it.findViewById<ImageView>(R.id.iv_loading)?.startAnimation(animation) }
    }

    //结束加载
    fun stopLoading() {
        activity?.let { it.findViewById<ImageView>(R.id.iv_loading)?.clearAnimation() }
        activity?.let { it.findViewById<ImageView>(R.id.iv_loading)?.setVisibility(View.GONE) }
    }

    /**
     * Fetches the room info asynchronously; on success it replaces activity.roomInfo, while
     * failures and exceptions leave the previous value in place.
     */
    fun onStatusChage() {
        //获取聊天室信息
        NIMClient.getService(ChatRoomService::class.java).fetchRoomInfo(activity?.roomId)
            .setCallback(object : RequestCallback<ChatRoomInfo> {
                override fun onSuccess(chatRoomInfo: ChatRoomInfo) {
                    activity?.roomInfo = chatRoomInfo
                }

                override fun onFailed(i: Int) {

                }

                override fun onException(throwable: Throwable) {

                }
            })
    }

}
