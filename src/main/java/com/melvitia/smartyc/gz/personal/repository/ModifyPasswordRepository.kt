/*
 * Sends a password change request through the shared Retrofit Api service and routes the handled
 * response into the caller's live data.
 */
package com.melvitia.smartyc.gz.personal.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.personal.bean.ModifyPasswordRequest
import com.melvitia.smartyc.gz.personal.bean.ModifyPasswordResult
import io.reactivex.schedulers.Schedulers

class ModifyPasswordRepository :Repository(),IModifyPasswordRepository{
    override fun modifyPassword(
        modifyPasswordRequest: ModifyPasswordRequest,
        modifyPasswordData: StatusLiveData<ModifyPasswordResult>
    ) {
        // Reuse the cached Retrofit service, creating it on first use
        val api = synchronized(ApiService.retrofitServiceCache) {
            // The check and the create run inside one lock on the cache, so concurrent callers
            // that use this lock create at most one Api instance under the class-name key.
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val service = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = service
                service
            } else {
                // The cast throws if something other than an Api was stored under this key.
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        // HttpResultHandle.handle is composed before subscribing, so RxObserver receives its
        // output rather than the raw response.
        api
            .modifyPassword(modifyPasswordRequest)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(modifyPasswordData))
    }
}
