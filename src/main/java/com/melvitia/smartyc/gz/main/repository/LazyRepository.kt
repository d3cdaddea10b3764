/*
 * Fetches LazyResult from the Api getLazyInfo endpoint and hands it to a caller-supplied
 * StatusLiveData. The Api proxy comes from ApiService.retrofitServiceCache and is created once
 * under a lock on that cache. The call then goes through toMain with the io scheduler and
 * HttpResultHandle.handle() before an RxObserver writes into the LiveData.
 */
package com.melvitia.smartyc.gz.main.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.main.bean.LazyResult
import io.reactivex.schedulers.Schedulers

class LazyRepository : Repository(), ILazyRepository {

    override fun getLazyInfo(lazyData: StatusLiveData<LazyResult>) {
        // Reuse the cached Retrofit service, creating it on first use
        val api = synchronized(ApiService.retrofitServiceCache) {
            // The cache key is the Api class name, so this repository and HomeRepository share one
            // proxy, and whichever runs first creates it.
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val t = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        // The subscription is not returned, so the outcome reaches the caller only through
        // lazyData.
        api.getLazyInfo()
            .toMain(Schedulers.io()).compose(HttpResultHandle.handle())
            .subscribe(RxObserver(lazyData))
    }
}
