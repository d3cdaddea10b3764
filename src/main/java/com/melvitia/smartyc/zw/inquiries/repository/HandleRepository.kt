/*
 * Loads the Handle list filtered by a status string. It reuses the ZwApi service from the shared
 * cache, creating it under the cache's lock if it is absent, and streams the response into the
 * caller's live data.
 */
package com.melvitia.smartyc.zw.inquiries.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.inquiries.bean.Handle
import com.melvitia.smartyc.zw.inquiries.bean.HandleRequest
import io.reactivex.schedulers.Schedulers

class HandleRepository : Repository(), IHandleRepository {
    override fun getHandList(status: String, handleListData: StatusLiveData<List<Handle>>) {
        // Reuse the cached Retrofit service, creating it on first use
        val service = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        // The status is wrapped in a HandleRequest. The call is scheduled through toMain with the
        // IO scheduler and passed through HttpResultHandle's transformer before RxObserver feeds
        // handleListData.
        service.getHandList(HandleRequest(status)).toMain(Schedulers.io()).compose(
            HttpResultHandle.handle()
        )
            .subscribe(RxObserver(handleListData))
    }
}
