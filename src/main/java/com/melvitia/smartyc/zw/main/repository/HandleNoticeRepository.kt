/*
 * Loads a handling notice and checks a matter's status through ZwApi, each keyed by a bare Int id.
 * Both methods reuse the cached ZwApi proxy from ApiService and wrap the id in a request object.
 * They pass the call through toMain with the IO scheduler and HttpResultHandle.handle(), then hand
 * the outcome to an RxObserver bound to the caller's StatusLiveData. Neither method returns
 * anything, so callers watch the live data.
 */
package com.melvitia.smartyc.zw.main.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.bean.MatterRequest
import com.melvitia.smartyc.zw.main.bean.NoticeRequest
import com.melvitia.smartyc.zw.main.bean.NoticeResult
import io.reactivex.schedulers.Schedulers

class HandleNoticeRepository : Repository(), IHandleNoticeRepository {

    override fun getHandleNotice(
        id: Int,
        handleNoticeData: StatusLiveData<NoticeResult>
    ) {
        // Reuse the cached Retrofit service, creating and caching it on first use
        val zwApi = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        // The id is wrapped as NoticeRequest(id) with no check on its value here, so zero or
        // negative ids reach the server as given.
        zwApi.getHandleNotice(NoticeRequest(id))
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(handleNoticeData))
    }

    /**
     * The live data is typed Any, so whatever payload the endpoint yields is passed on without a
     * typed result.
     */
    override fun checkMatterStatus(id: Int, data: StatusLiveData<Any>) {
        // Reuse the cached Retrofit service, creating and caching it on first use
        val zwApi = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        zwApi.checkMatterStatus(MatterRequest(id))
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(data))
    }

}
