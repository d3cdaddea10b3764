/*
 * Handles third-party accounts linked to the user: listing them by user name, removing one by id,
 * and binding a third-party login to the app account. Each method builds a request body where
 * needed and sends it through the Api service from apiService(). The chain passes the IO scheduler
 * to toMain, applies HttpResultHandle.handle() and subscribes an RxObserver that writes the
 * outcome into the given StatusLiveData.
 */
package com.melvitia.smartyc.gz.personal.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.personal.bean.BindingThirdAccountRequest
import com.melvitia.smartyc.gz.personal.bean.RemoveThirdAccountRequest
import com.melvitia.smartyc.gz.personal.bean.ThirdLoginRequest
import com.melvitia.smartyc.gz.personal.bean.ThirdLoginResult

import io.reactivex.schedulers.Schedulers

class ThirdLoginRepository : Repository(), IThirdLoginRepository {
    /**
     * 获取三方账号登陆列表
     */
    override fun getThirdAccountList(
        userName: String,
        thirdLoginData: StatusLiveData<ThirdLoginResult>
    ) {
        apiService()
            .getThirdAccountList(ThirdLoginRequest(userName))
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(thirdLoginData))
    }

    /**
     *  移除第三方绑定
     */
    override fun removeThirdAccount(thirdAccountId: Int, any: StatusLiveData<Any>) {
        apiService()
            .removeThirdAccount(RemoveThirdAccountRequest(thirdAccountId))
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(any))
    }

    /**
     *  第三方登录账号绑定至码上行账号
     */
    override fun thirdAuthsByLogin(
        bindingThirdAccountRequest: BindingThirdAccountRequest,
        any: StatusLiveData<Any>
    ) {
        // The caller builds the whole binding request, so unlike the other two methods nothing is
        // wrapped here.
        apiService()
            .thirdAuthsByLogin(bindingThirdAccountRequest)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(any))
    }

    /**
     * Returns the cached Retrofit service for [Api], creating and caching it on first use.
     */
    private fun apiService(): Api {
        synchronized(ApiService.retrofitServiceCache) {
            // The cache is keyed by the Api class name, so every repository using that key shares
            // one service instance after the first call.
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val service = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = service
                return service
            }
            return ApiService.retrofitServiceCache[Api::class.java.name] as Api
        }
    }
}
