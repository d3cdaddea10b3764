/*
 * Submits a comment on a complaint through the cached ZwApi service and delivers the resulting
 * Comment into the caller's StatusLiveData. The service instance is taken from ApiService's cache
 * or created once under its lock. The call then passes through toMain on the IO scheduler and
 * HttpResultHandle.handle() into an RxObserver that wraps data.
 */
package com.melvitia.smartyc.zw.message_board.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.message_board.data.Comment
import com.melvitia.smartyc.zw.message_board.data.TucaoPinglunRequest

import io.reactivex.schedulers.Schedulers

/**
 * 功能：吐槽评论
 */
class TucaoPinglunRepository : Repository() {

    fun tucaoPinglun(request: TucaoPinglunRequest, data: StatusLiveData<Comment>) {
        // 从缓存中取出 ZwApi 服务，没有则创建并缓存
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                // The Retrofit proxy is built only on a cache miss; later calls from any of these
                // repositories reuse the stored instance.
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        api.tucaoPinglun(request)
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(RxObserver(data))
    }
}
