/*
 * Sends a like request through the shared ZwApi Retrofit service and reports the outcome into the
 * caller's StatusLiveData. The service is looked up in ApiService's cache and created on first
 * use. The call is then run with toMain on the IO scheduler, passed through
 * HttpResultHandle.handle(), and subscribed with an RxObserver that wraps data.
 */
package com.melvitia.smartyc.zw.message_board.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.message_board.data.DianzanRequest

import io.reactivex.schedulers.Schedulers

/**
 * 功能：点赞
 */
class DianzanRepository : Repository() {

    fun dianzan(request: DianzanRequest, data: StatusLiveData<Any>) {
        // 从缓存中取出 ZwApi 服务，没有则创建并缓存
        val api = synchronized(ApiService.retrofitServiceCache) {
            // The check and the insert both happen under the cache's lock, so two callers that
            // lock here cannot each create their own instance.
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        api.dianzan(request)
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(RxObserver(data))
    }
}
