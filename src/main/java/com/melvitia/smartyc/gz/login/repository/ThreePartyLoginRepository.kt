/*
 * Sends a ThreePartyLoginRequest through the shared Api proxy and posts the outcome into the
 * caller's StatusLiveData through RxObserver. The proxy comes from ApiService.retrofitServiceCache
 * and is created and stored under the cache's lock when absent, so it is shared with other code
 * that reads the same class-name key.
 */
package com.melvitia.smartyc.gz.login.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.bean.threepartylogin.ThreePartyLoginRequest
import com.melvitia.smartyc.gz.login.bean.threepartylogin.ThreePartyLoginResult
import io.reactivex.schedulers.Schedulers

class ThreePartyLoginRepository : Repository() {
    fun threePartyLogin(
        threePartyLoginRequest: ThreePartyLoginRequest,
        loginData: StatusLiveData<ThreePartyLoginResult>
    ) {
        // The lock keeps the absence check and the insert together, so first calls made at the
        // same time cannot create two proxies.
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val t = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        api.threePartyLogin(threePartyLoginRequest)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(loginData))
    }
}
