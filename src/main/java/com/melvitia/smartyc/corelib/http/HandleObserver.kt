/*
 * Maps a failed request's exception to a user-facing error dialog on the current activity, and
 * leaves start and completion handling empty for subclasses to override.
 */
package com.melvitia.smartyc.corelib.http

import com.lijieandroid.corelib.base.ActivityManager
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.http.HttpResultException
import com.melvitia.smartyc.corelib.ext.errorDialog
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException

abstract class HandleObserver<T> : StatusObserver<T>() {
    override fun onError(error: Throwable) {
        error.printStackTrace()
        if (error is HttpResultException) {
            if (error.message != null) {
                // Non-null messages are handed to HttpErrorHandle rather than shown here.
                HttpErrorHandle.errorHandle(error.message!!)
            } else {
                // If no activity is current, the error is only printed.
                ActivityManager.current?.let { "未知错误".errorDialog(it) }
            }
        } else if (error is HttpException) {
            ActivityManager.current?.let { "网络错误，请重试".errorDialog(it) }
        } else if (error is ConnectException) {
            ActivityManager.current?.let { "连接失败，请重试".errorDialog(it) }
        } else if (error is IOException) {
            ActivityManager.current?.let { "数据解析错误".errorDialog(it) }
        } else {
            ActivityManager.current?.let { (error.message ?: "未知错误").errorDialog(it) }
        }
    }

    override fun onComplete() {

    }

    override fun onStart() {

    }
}
