/*
 * Posts a new complaint through the cached ZwApi service and reports the outcome into the caller's
 * StatusLiveData. The call runs through the same pipeline as the other message-board repositories:
 * toMain on the IO scheduler, then HttpResultHandle.handle(), then an RxObserver that wraps data.
 */
package com.melvitia.smartyc.zw.message_board.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.message_board.data.FabuTucaoRequest

import io.reactivex.schedulers.Schedulers

/**
 * 功能：发布吐槽
 */
class FabuTucaoRepository : Repository() {

    fun fabuTucao(request: FabuTucaoRequest, data: StatusLiveData<Any>) {
        // 从缓存中取出 ZwApi 服务，没有则创建并缓存
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                // The key is the ZwApi class name, which the other repositories share, so whatever
                // is stored under it must be a ZwApi or this cast throws.
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        api.fabuTucao(request)
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(RxObserver(data))
    }
}
