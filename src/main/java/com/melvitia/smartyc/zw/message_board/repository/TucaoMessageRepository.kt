/*
 * Requests the complaint message list through the cached ZwApi service. It delivers the
 * TucaoMessageList into the caller's StatusLiveData. The service is reused from ApiService's
 * cache, or created and stored on first use. The request then goes through toMain with the IO
 * scheduler and HttpResultHandle.handle() before an RxObserver that wraps data subscribes.
 */
package com.melvitia.smartyc.zw.message_board.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.message_board.data.TucaoMessageList
import com.melvitia.smartyc.zw.message_board.data.TucaoMessageRequest

import io.reactivex.schedulers.Schedulers

/**
 * 功能：吐槽消息
 */
class TucaoMessageRepository : Repository() {

    fun getTucaoMessageList(request: TucaoMessageRequest,data: StatusLiveData<TucaoMessageList>) {
        // 从缓存中取出 ZwApi 服务，没有则创建并缓存
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        // Nothing is returned here; the list arrives later through data, so callers must observe
        // it rather than read a result.
        api.getTucaoMessageList(request)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(data))
    }
}
