/*
 * Fetches government business lists from the ZwApi Retrofit service and posts each result into a
 * StatusLiveData the caller supplies. Both methods take the same path. They get the shared ZwApi
 * proxy from ApiService's cache under a lock and call the endpoint with the BusinessRequest. They
 * pass the call through toMain with the IO scheduler and HttpResultHandle.handle(), then subscribe
 * an RxObserver bound to the live data. Nothing is returned, so callers watch the live data for
 * the outcome.
 */
package com.melvitia.smartyc.zw.main.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.bean.BusinessRequest
import com.melvitia.smartyc.zw.main.bean.Government
import io.reactivex.schedulers.Schedulers

class AllGovernmentRepository : Repository(), IAllGovernmentRepository {

    override fun getBusinessList(
        businessRequest: BusinessRequest,
        businessData: StatusLiveData<List<Government>>
    ) {
        // Reuse the cached Retrofit service, creating and caching it on first use
        val zwApi = synchronized(ApiService.retrofitServiceCache) {
            // The check and the store run inside one synchronized block on the cache map. Two
            // threads racing on first use therefore cannot each create and store a separate proxy.
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        zwApi.getBusinessList(businessRequest)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(businessData))
    }

    /**
     * Takes the same inputs and follows the same pipeline as getBusinessList; only the ZwApi
     * endpoint differs.
     */
    override fun getGovernment(
        businessRequest: BusinessRequest,
        businessData: StatusLiveData<List<Government>>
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
        zwApi.getGovernment(businessRequest)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(businessData))
    }


}
