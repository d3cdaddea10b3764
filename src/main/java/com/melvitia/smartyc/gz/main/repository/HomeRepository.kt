/*
 * Loads four kinds of home-screen data through the shared Retrofit Api interface: an old-format ad
 * result, an ad list, page titles and services awaiting listing. Each method writes its result
 * into a StatusLiveData that the caller supplies. Each method first takes the Api proxy from
 * ApiService.retrofitServiceCache, creating it under a lock on that cache if it is absent. It then
 * passes the request through toMain with the io scheduler and HttpResultHandle.handle(), and
 * subscribes an RxObserver bound to the LiveData. The methods share no state beyond that cache, so
 * they can be called in any order.
 */
package com.melvitia.smartyc.gz.main.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.main.MainActivity
import com.melvitia.smartyc.gz.main.bean.AdRequest
import com.melvitia.smartyc.gz.main.bean.AdRequestOld
import com.melvitia.smartyc.gz.main.bean.AdResult
import com.melvitia.smartyc.gz.main.bean.AdResultOld
import com.melvitia.smartyc.gz.main.bean.HomeTitle
import com.melvitia.smartyc.gz.main.bean.PutAwayHome
import com.melvitia.smartyc.gz.main.bean.Service
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class HomeRepository : Repository(), IHomeRepository {

    override fun getHomeService(
        adRequest: AdRequestOld,
        homeServiceData: StatusLiveData<AdResultOld>
    ) {
        // Reuse the cached Retrofit service, creating it on first use
        val api = synchronized(ApiService.retrofitServiceCache) {
            // The lookup and the insert run under the same lock, so two threads cannot both create
            // and store a proxy. The else branch casts whatever is stored under this key to Api.
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val t = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        api.getAdListOld(adRequest)
            .toMain(Schedulers.io()).compose(HttpResultHandle.handle())
            .subscribe(RxObserver(homeServiceData))
    }

    /**
     * This follows the same path as getHomeService, but uses the newer AdRequest and yields a list
     * of AdResult.
     */
    override fun getAdList(adRequest: AdRequest, adListData: StatusLiveData<List<AdResult>>) {
        // Reuse the cached Retrofit service, creating it on first use
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val t = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        api.getAdList(adRequest)
            .toMain(Schedulers.io()).compose(HttpResultHandle.handle())
            .subscribe(RxObserver(adListData))
    }

    /**
     * This takes no request body, and the titles arrive as a list of HomeTitle.
     */
    override fun getHomeTitle(homeTitleData: StatusLiveData<List<HomeTitle>>) {
        // Reuse the cached Retrofit service, creating it on first use
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val t = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        api.getHomePageTitle()
            .toMain(Schedulers.io()).compose(HttpResultHandle.handle())
            .subscribe(RxObserver(homeTitleData))
    }

    override fun getPutAwayHomeServices(putAwayHomeData: StatusLiveData<List<Service>>) {
        // Reuse the cached Retrofit service, creating it on first use
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val t = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        // The request body is always PutAwayHome("T"), so the caller cannot change it.
        api.getPutAwayHomeServices(PutAwayHome("T"))
            .toMain(Schedulers.io()).compose(HttpResultHandle.handle()).flatMap {
                // When isMiTime() is true, the entry with id 126 is dropped. For example, ids
                // [120, 126, 130] become [120, 130]. Otherwise the list passes through unchanged.
                if (MainActivity.isMiTime()) {
                    // toList() gives a Single, so toObservable() makes this branch match
                    // Observable.just, and flatMap gets one return type.
                    Flowable.fromIterable(it).filter { it.id != 126 }.toList().toObservable()
                } else {
                    Observable.just(it)
                }
            }.subscribe(RxObserver(putAwayHomeData))
    }
}
