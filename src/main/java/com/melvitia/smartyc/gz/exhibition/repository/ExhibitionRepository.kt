/*
 * Loads the exhibition list and one exhibition's details through the Retrofit Api service, taking
 * it from ApiService.retrofitServiceCache or creating and storing it there on first use. Each call
 * goes through toMain with the io scheduler and is composed with HttpResultHandle.handle. An
 * RxObserver wrapping the caller's StatusLiveData then receives the outcome, so neither method
 * returns anything. Both methods repeat the same cache lookup.
 */
package com.melvitia.smartyc.gz.exhibition.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import io.reactivex.schedulers.Schedulers
import com.melvitia.smartyc.corelib.http.YcResult
import com.melvitia.smartyc.gz.exhibition.bean.Exhibition
import com.melvitia.smartyc.gz.exhibition.bean.ExhibitionDetailsRequest
import com.melvitia.smartyc.gz.exhibition.bean.ExhibitionResult
import com.melvitia.smartyc.gz.http.Api

/**
 *   @desc : 贤博会模块  M层
 */
class ExhibitionRepository : Repository(),IExhibitionRepository {

    override fun getExhibitionList(exhibitionData: StatusLiveData<ExhibitionResult>) {
        // 从缓存取 Api 服务, 没有则创建并缓存
        val api = synchronized(ApiService.retrofitServiceCache) {
            // Locking the cache makes the check and the insert one step, so two concurrent first
            // calls can't each create and store their own Api instance.
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                ApiService.retrofit.create(Api::class.java).also {
                    @Suppress("UNCHECKED_CAST")
                    ApiService.retrofitServiceCache[Api::class.java.name] = it
                }
            } else {
                // The cast assumes that whatever is stored under the Api class name is an Api; any
                // other type there throws ClassCastException.
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        // Only the service lookup holds the lock; the request is built and subscribed after it is
        // released.
        api
                .getExhibitionList()
                .toMain(Schedulers.io())
                .compose<ExhibitionResult>(HttpResultHandle.handle<ExhibitionResult>())
                .subscribe(RxObserver(exhibitionData))
    }

    override fun getExhibitionDetail(id : Int, exhibitionDetailData: StatusLiveData<Exhibition>) {
        // 从缓存取 Api 服务, 没有则创建并缓存
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                ApiService.retrofit.create(Api::class.java).also {
                    @Suppress("UNCHECKED_CAST")
                    ApiService.retrofitServiceCache[Api::class.java.name] = it
                }
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        // The id is wrapped in ExhibitionDetailsRequest, so id 5 is sent as
        // ExhibitionDetailsRequest(5).
        api
                .getExhibitionDetail(ExhibitionDetailsRequest(id))
                .toMain(Schedulers.io())
                .compose<Exhibition>(HttpResultHandle.handle<Exhibition>())
                .subscribe(RxObserver(exhibitionDetailData))
    }

}
