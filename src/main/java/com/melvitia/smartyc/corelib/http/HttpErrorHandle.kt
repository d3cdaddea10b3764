/*
 * Turns an HTTP error string of the form "CODE&&body" into feedback on the activity that
 * ActivityManager reports as current. errorHandle splits out the code and sends token and sign
 * failures to showErrorDialog. showErrorDialog posts MESSAGE_LOGIN_OUT on RxBus, then opens a
 * login prompt whose buttons post MESSAGE_LOGIN or MESSAGE_TO_MAIN with a CONFIRM_ACTION_*
 * payload. Other codes go straight to the errorDialog extension. The errorDialogIsShowing flag
 * persists across calls, so no second prompt opens until the first is dismissed.
 */
package com.melvitia.smartyc.corelib.http

import com.google.gson.Gson
import com.lijieandroid.corelib.base.ActivityManager
import com.lijieandroid.corelib.number.toTimeString
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.corelib.widget.CommonDialog
import com.melvitia.smartyc.corelib.MESSAGE_LOGIN
import com.melvitia.smartyc.corelib.MESSAGE_LOGIN_OUT
import com.melvitia.smartyc.corelib.MESSAGE_TO_MAIN

object HttpErrorHandle {
    /**
     * These are payloads posted with the bus message: "0" when a MESSAGE_TO_MAIN prompt is
     * cancelled, "1" when the login prompt is confirmed and "2" when the password prompt is
     * confirmed.
     */
    const val CONFIRM_ACTION_MAIN = "0"
    const val CONFIRM_ACTION_LOGIN = "1"
    const val CONFIRM_ACTION_PASSWORD = "2"

    /**
     * Only showErrorDialog reads and writes this flag. It is separate from TokenErrorHandler's own
     * flag, so each object can have a prompt open at the same time.
     */
    private var errorDialogIsShowing = false

    fun errorHandle(errorMessage: String) {
        // Only the first two pieces are used. "TOKEN_INVALID&&{json}" gives code TOKEN_INVALID
        // with that JSON as the body. A string without the separator, such as "timeout", keeps the
        // code empty and the whole string as the body.
        val split = errorMessage.split("&&")
        var errorCode = ""
        var errorBody = errorMessage
        if (split.size > 1) {
            errorCode = split[0]
            errorBody = split[1]
        }

        when (errorCode) {
            "TOKEN_REQUIRED" -> {
                showErrorDialog(MESSAGE_LOGIN, "登录", CONFIRM_ACTION_LOGIN, "你还未登录，请先登录")
            }

            "TOKEN_EXPIRED" -> {
                showErrorDialog(MESSAGE_LOGIN, "登录", CONFIRM_ACTION_LOGIN, "你的登录已过期，请重新登录")
            }
            "TOKEN_INVALID" -> {
                try {
                    // Gson throws on malformed JSON, and a null result from empty input makes the
                    // next member access throw. Both cases reach the catch below, which shows the
                    // generic re-login prompt.
                    val errBody = Gson().fromJson(errorBody, ErrBody::class.java)
                    // showErrorDialog returns Unit, so the elvis branch runs only when
                    // latestLoginInfo is null, never after a prompt has been shown.
                    errBody.latestLoginInfo?.let {
                        var userAgent = it.userAgent ?: ""
                        // A null agent becomes empty and maps to the "other" label. "iPhone" is
                        // tested before "Android", so an agent containing both is labelled iPhone.
                        userAgent = when {
                            userAgent.contains("iPhone") -> "iPhone"
                            userAgent.contains("Android") -> "Android"
                            else -> "其他"
                        }
                        val createdTime = it.createdTime
                        // The login time appears only when the server sent one. Either way the
                        // prompt offers a password change under MESSAGE_TO_MAIN.
                        if (createdTime != null) {
                            showErrorDialog(
                                MESSAGE_TO_MAIN, "修改密码", CONFIRM_ACTION_PASSWORD,
                                "当前账号于${createdTime.toTimeString()}在${userAgent}设备上登录，此客户端已经退出"
                            )
                        } else {
                            showErrorDialog(
                                MESSAGE_TO_MAIN,
                                "修改密码",
                                CONFIRM_ACTION_PASSWORD,
                                "当前账号在${userAgent}设备上登录，此客户端已经退出"
                            )
                        }
                    } ?: showErrorDialog(MESSAGE_LOGIN, "登录", CONFIRM_ACTION_LOGIN, "你的登录已失效，如要继续操作请重新登录")
                } catch (e: Exception) {
                    showErrorDialog(MESSAGE_LOGIN, "登录", CONFIRM_ACTION_LOGIN, "你的登录已失效，如要继续操作请重新登录")
                }
            }

            "SYSTEM_ERROR" -> {
                // This branch shows a fixed server-error text instead of the body. Like the other
                // errorDialog branches, it skips the showing flag, posts no logout message and
                // does nothing when no activity is current.
                ActivityManager.current?.let { "服务器异常".errorDialog(it) }
            }
            "SIGN_ERROR", "AUTH_FAILED" -> {
                showErrorDialog(MESSAGE_LOGIN, "登录", CONFIRM_ACTION_LOGIN, "你还未登录，请先登录")
            }
            "NO_PASSWORD" -> {
            }
            "PARAMETER_FAIL", "PARAMETER_ILLEGAL", "NOT_FOUND" -> {
                // For parameter and not-found codes, the server body is shown as it is.
                ActivityManager.current?.let { errorBody.errorDialog(it) }
            }
            "" -> {
                // This is reached when the message had no "&&" separator, so the raw text is
                // replaced by a generic network-failure message.
                ActivityManager.current?.let { "当前网络异常，请检查您的网络状态是否正常".errorDialog(it) }
            }
            else -> {
                // Any unlisted code shows its body text.
                ActivityManager.current?.let { errorBody.errorDialog(it) }
            }
        }
    }

    /**
     * action is the bus message id posted by the buttons, confirmAction is the payload of the
     * confirm button and loginTips is the dialog body.
     */
    private fun showErrorDialog(
        action: Int,
        confirmText: String,
        confirmAction: String,
        loginTips: String
    ) {
        if (!errorDialogIsShowing) {
            // Logout is posted before any dialog, even when no activity is current. It is skipped
            // entirely while a prompt is already open.
            RxBus.post(Message(MESSAGE_LOGIN_OUT, Message.Empty()))
            ActivityManager.current?.let {
                CommonDialog(CommonDialog.Type.COMMON, it).setCancel("确认") {
                    // Cancel with MESSAGE_TO_MAIN posts CONFIRM_ACTION_MAIN. Cancel with
                    // MESSAGE_LOGIN posts nothing.
                    when (action) {
                        MESSAGE_LOGIN -> {

                        }
                        MESSAGE_TO_MAIN -> {
                            RxBus.post(
                                Message(
                                    action,
                                    CONFIRM_ACTION_MAIN
                                )
                            )
                        }
                    }
                }.setConfirm(confirmText) {
                    // Confirm posts the caller's action with its payload, for example
                    // MESSAGE_LOGIN with "1" or MESSAGE_TO_MAIN with "2".
                    RxBus.post(
                        Message(
                            action, confirmAction
                        )
                    )
                }.setTitle("登录提示").setContent(loginTips).show().dialog?.let { dialog ->
                    dialog.setOnDismissListener {
                        // Clearing the flag here lets the next token error open a new prompt and
                        // post logout again.
                        errorDialogIsShowing = false
                    }
                    // Set only once a dismiss listener exists to clear it.
                    errorDialogIsShowing = true
                }
            }
        }
    }
}
