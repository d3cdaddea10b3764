/*
 * Runs on the main looper, so the RxBus post happens on the main thread whatever thread sent the
 * message.
 */
package com.melvitia.smartyc.gz.payment.activity

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.melvitia.smartyc.gz.payment.bean.PayResult
import com.melvitia.smartyc.corelib.MESSAGE_PAYMENT

/**
 * 支付宝支付结果：收到 payV2 的结果后通过 RxBus 3 通知是否支付成功（resultStatus "9000"）
 */
class ProcessHandler : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: android.os.Message) {
        super.handleMessage(msg)
        @Suppress("UNCHECKED_CAST")
        val payResult = PayResult(msg.obj as? Map<String, String>)
        RxBus.post(Message(MESSAGE_PAYMENT, TextUtils.equals("9000", payResult.getResultStatus())))
    }
}
