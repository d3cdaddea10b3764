/*
 * Wraps three user-settings network calls (logout, fetching a notification id and fetching user
 * info) as RxJava chains that report into StatusLiveData objects supplied by the caller. Each call
 * gets the shared Api service from apiService(), passes the IO scheduler to toMain, applies
 * HttpResultHandle.handle() and subscribes an RxObserver around the given LiveData. Callers
 * therefore watch that LiveData for the result rather than getting a return value.
 */
package com.melvitia.smartyc.gz.personal.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.bean.LoginResult
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.personal.bean.VerifiedResultData

import io.reactivex.schedulers.Schedulers

class SettingRepository : Repository(), ISettingRepository {
    /**
     * 退出登录
     */
    override fun loginOut(loginOutData: StatusLiveData<Any>) {
        apiService()
            .logout()
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(loginOutData))
    }

    override fun getNotifyId(notifyId: StatusLiveData<VerifiedResultData>) {
        apiService()
            .getNotifyId(LoginLiveData.gzid)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(notifyId))
    }


    override fun getUserInfo(liveData: StatusLiveData<LoginResult>) {
        apiService()
            .getNewUserInfo()
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(liveData))
    }

    /**
     * Returns the cached Retrofit service for [Api], creating and caching it on first use.
     */
    private fun apiService(): Api {
        // Locking on the shared cache makes the lookup and the insert one step, so two threads
        // cannot both create and store a service.
        synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val service = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = service
                return service
            }
            return ApiService.retrofitServiceCache[Api::class.java.name] as Api
        }
    }

}
