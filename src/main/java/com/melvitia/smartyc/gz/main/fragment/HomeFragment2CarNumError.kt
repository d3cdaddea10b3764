/*
 * Rx error callback that ignores the actual throwable and always shows one fixed order-lookup
 * failure message through HttpErrorHandle.
 */
package com.melvitia.smartyc.gz.main.fragment

import com.melvitia.smartyc.corelib.http.HttpErrorHandle
import io.reactivex.functions.Consumer

object HomeFragment2CarNumError : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        HttpErrorHandle.errorHandle("查询订单失败，请确定您的小票二维码，重新操作！")
    }
}
