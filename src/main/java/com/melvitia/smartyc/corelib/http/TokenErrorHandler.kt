/*
 * Checks a raw response string for token error codes. When a token is stored, it posts
 * MESSAGE_LOGIN_OUT and opens a login prompt on the given context. handle matches each code as a
 * substring, so a code anywhere in the message counts. It reads TOKEN_INVALID bodies the same way
 * HttpErrorHandle does. showErrorDialog keeps its own errorDialogIsShowing flag and also reads
 * accessToken, which is backed by PropertyBySharedPref with an empty default.
 */
package com.melvitia.smartyc.corelib.http

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.corelib.MESSAGE_LOGIN
import com.melvitia.smartyc.corelib.MESSAGE_LOGIN_OUT
import com.melvitia.smartyc.corelib.MESSAGE_TO_MAIN

/**
 * token 异常处理
 */
object TokenErrorHandler {

    /**
     * This is read on every prompt attempt. An empty value suppresses both the logout message and
     * the dialog.
     */
    var accessToken by PropertyBySharedPref(default = "")

    /**
     * This is set after each prompt is shown and cleared by that prompt's dismiss listener.
     */
    private var errorDialogIsShowing = false

    /***
     * 根据返回的数据，拦截返回异常或token异常！
     *
     */
    fun handle(message: String, context: Context) {
        // These checks are separate ifs, not else branches. A message matching several codes calls
        // showErrorDialog more than once, but the flag set by the first call stops the later ones.
        if (message.contains("TOKEN_REQUIRED") || message.contains("SIGN_ERROR") || message.contains(
                "AUTH_FAILED"
            )
        ) {
            /*未登录，拦截重新登录*/
            showErrorDialog(
                MESSAGE_LOGIN, "登录", HttpErrorHandle.CONFIRM_ACTION_LOGIN, "你还未登录，请先登录", context
            )
        }

        if (message.contains("TOKEN_EXPIRED")) {
            /*登陆过期，拦截重新登录*/
            showErrorDialog(
                MESSAGE_LOGIN, "登录", HttpErrorHandle.CONFIRM_ACTION_LOGIN, "你的登录已过期，请重新登录", context
            )
        }
        if (message.contains("TOKEN_INVALID")) {
            /*token失效也同样需要重新登录，
                 token失效，先根据错误body判断因为修改密码还是账号在别处异常登录*/

            try {
                // Unlike HttpErrorHandle, a message without the "&&" separator is parsed as JSON
                // in full.
                val split = message.split("&&")
                var errBodyStr = message
                if (split.size > 1) {
                    errBodyStr = split[1]
                }

                val errBody = Gson().fromJson(errBodyStr, ErrBody::class.java)
                // The elvis branch runs only when latestLoginInfo is missing, because
                // showErrorDialog returns Unit.
                errBody.latestLoginInfo?.let { latestLoginInfo ->
                    var userAgent = latestLoginInfo.userAgent ?: ""
                    userAgent = when {
                        userAgent.contains("iPhone") -> "iPhone"
                        userAgent.contains("Android") -> "Android"
                        else -> "其他"
                    }
                    val createdTime = latestLoginInfo.createdTime
                    if (createdTime != null) {
                        showErrorDialog(
                            MESSAGE_TO_MAIN,
                            "修改密码",
                            HttpErrorHandle.CONFIRM_ACTION_PASSWORD,
                            "当前账号于${createdTime.toTimeString()}在${userAgent}设备上登录，此客户端已经退出",
                            context
                        )
                    } else {
                        showErrorDialog(
                            MESSAGE_TO_MAIN,
                            "修改密码",
                            HttpErrorHandle.CONFIRM_ACTION_PASSWORD,
                            "当前账号在${userAgent}设备上登录，此客户端已经退出",
                            context
                        )
                    }
                } ?: showErrorDialog(
                    MESSAGE_LOGIN,
                    "登录",
                    HttpErrorHandle.CONFIRM_ACTION_LOGIN,
                    "你的登录已失效，如要继续操作请重新登录",
                    context
                )
            } catch (e: Exception) {
                // Parse failures, including a null parse result, fall back to the generic re-login
                // prompt.
                showErrorDialog(
                    MESSAGE_LOGIN, "登录", HttpErrorHandle.CONFIRM_ACTION_LOGIN, "你的登录已失效，如要继续操作请重新登录", context
                )
            }
        }
    }

    /**
     *
     *-1 ， 需要重新登录
     * -3 ，账号已在其他设备登录，确认后进入修改密码
     */
    private fun showErrorDialog(
        action: Int, confirmTxt: String, actionType: String, loginTips: String, context: Context
    ) {
        if (!errorDialogIsShowing) {
            // Without a stored token, nothing happens: no logout message and no dialog, even for
            // TOKEN_INVALID.
            if (TextUtils.isEmpty(accessToken))
                return
            RxBus.post(Message(MESSAGE_LOGIN_OUT, Message.Empty()))
            // Cancel only closes the dialog. Confirm posts action with actionType, for example
            // MESSAGE_TO_MAIN with "2" for the password change.
            val commonDialog = CommonDialog(CommonDialog.Type.COMMON, context).setCancel("确认") {

            }.setConfirm(confirmTxt) {
                RxBus.post(
                    Message(
                        action, actionType
                    )
                )
            }.setTitle("登录提示").setContent(loginTips).show()

            commonDialog.dialog?.setOnDismissListener { errorDialogIsShowing = false }
            // The flag is set after show, so repeated token errors are ignored while the prompt is
            // open, until dismiss resets it.
            errorDialogIsShowing = true
        }
    }
}
