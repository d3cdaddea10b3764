package com.melvitia.smartyc.gz.payment.activity

import com.alipay.sdk.app.PayTask
import com.melvitia.smartyc.corelib.http.HandleObserver

/**
 * Pays the Alipay order string of a month-card order. payV2 blocks until the Alipay flow ends, so
 * it runs on its own thread and hands the result to the screen's processHandler.
 */
class OnCreateAlipayObserver(private val activity: PayCenter2MonthCardActivity) : HandleObserver<String>() {
    override fun onChanged(orderStr: String?) {
        orderStr ?: return
        Thread {
            val result = PayTask(activity).payV2(orderStr, true)
            val msg = android.os.Message()
            msg.obj = result
            PayCenter2MonthCardActivity.processHandler.sendMessage(msg)
        }.start()
    }

    override fun onError(error: Throwable) {
        super.onError(error)
        activity.hideProgressBar()
    }

    override fun onComplete() {
        activity.hideProgressBar()
    }
}
