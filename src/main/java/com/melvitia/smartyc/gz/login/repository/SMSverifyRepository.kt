/*
 * Sends an SMSverifyRequest to one of two endpoints and posts the result into the caller's
 * StatusLiveData through RxObserver. Both methods take the shared Api proxy from
 * ApiService.retrofitServiceCache under its lock, creating it if it is absent. Each then
 * subscribes to a single request, with toMain applied before HttpResultHandle.handle(). Neither
 * method returns anything, so callers observe the live data.
 */
package com.melvitia.smartyc.gz.login.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.bean.threepartylogin.SMSverifyRequest
import com.melvitia.smartyc.gz.login.bean.threepartylogin.SMSverifyResult
import io.reactivex.schedulers.Schedulers

class SMSverifyRepository : Repository() {

    /**
     * Passes the request unchanged to the verifySMS endpoint.
     */
    fun verifySMS(smSverifyRequest: SMSverifyRequest, data: StatusLiveData<SMSverifyResult>) {
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val t = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        api.verifySMS(smSverifyRequest)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(data))
    }

    /**
     * Follows the same flow as verifySMS but calls the verifySMS2Login endpoint, and yields the
     * same SMSverifyResult type.
     */
    fun verifySMS2Login(smSverifyRequest: SMSverifyRequest, data: StatusLiveData<SMSverifyResult>) {
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val t = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        api.verifySMS2Login(smSverifyRequest)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(data))
    }
}
