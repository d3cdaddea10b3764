/*
 * Reports a failed order lookup by ticket QR code, ignoring the throwable and always showing one
 * fixed message through HttpErrorHandle.
 */
package com.melvitia.smartyc.gz.main.fragment

import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import io.reactivex.functions.Consumer

/*
*    通过小票查询订单失败
* */
object OrderQueryErrorConsumer: Consumer<Throwable> {
    /**
     * @throws Exception on error
     */
    @Throws(Exception::class)
    override fun accept(t: Throwable?) {
        HttpErrorHandle.errorHandle("查询订单失败，请确定您的小票二维码，重新操作！")
    }
}
