/*
 * Fetches update information from the Api Retrofit service, taking that service from the shared
 * ApiService cache, and delivers the result to the caller's StatusLiveData.
 */
package com.melvitia.smartyc.gz.update.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.update.bean.UpdateInfo
import io.reactivex.schedulers.Schedulers

class UpdateReposiyory:Repository(),IUpdateReposiyory {

    override fun update(updateInfoData: StatusLiveData<UpdateInfo>) {
        // Reuse the cached Retrofit service, or create and cache it
        val api = synchronized(ApiService.retrofitServiceCache) {
            // The check and the store both happen while holding the cache's lock, so two
            // concurrent update() calls cannot each create a service.
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val t = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        // The request starts on subscription here; HttpResultHandle.handle() is applied to the
        // response before RxObserver passes the result to updateInfoData.
        api.update().toMain(Schedulers.io())
            .compose(HttpResultHandle.handle()).subscribe(RxObserver(updateInfoData))
    }
}
