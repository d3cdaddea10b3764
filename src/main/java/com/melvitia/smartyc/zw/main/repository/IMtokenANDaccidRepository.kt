/*
 * Fetches the IM token and accid from ZwApi and posts them into a StatusLiveData the caller
 * supplies. Unlike the other repositories here, this class implements no interface, so callers
 * depend on the concrete type.
 */
package com.melvitia.smartyc.zw.main.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.bean.IMtokenANDaccid
import io.reactivex.schedulers.Schedulers

/**
 * 获取im的token和accid相关的网络请求数据仓库
 */
class IMtokenANDaccidRepository:Repository()  {

    /**
     * Takes no request data. It reuses the cached ZwApi proxy and passes the response through
     * toMain with the IO scheduler and HttpResultHandle.handle(), and an RxObserver then writes it
     * into the live data.
     */
    fun getIMtokenAndAccid(  tokenAndAccidData: StatusLiveData<IMtokenANDaccid>){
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
        zwApi.getIMTokenAndAccid()
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(tokenAndAccidData))
    }
}
