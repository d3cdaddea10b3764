/*
 * Backs the details screen with three ZwApi calls: details for one business id, the recommend
 * list, and deletion. Each method gets the shared Retrofit service from the locked cache, creating
 * it on first use. It then schedules the call through toMain with the IO scheduler, applies
 * HttpResultHandle's transformer and subscribes an RxObserver bound to the caller's live data. No
 * state is kept here, and results flow only into the live data passed in.
 */
package com.melvitia.smartyc.zw.inquiries.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.inquiries.bean.HandleDetails
import com.melvitia.smartyc.zw.inquiries.bean.HandleDetailsRequest
import com.melvitia.smartyc.zw.main.bean.IdRequest
import com.melvitia.smartyc.zw.main.bean.Recommend
import io.reactivex.schedulers.Schedulers

class HandleDetailsRepository: Repository(),IHandleDetailsRepository {
    override fun getHandleDetailsList(businessId: String,handleDetailsData: StatusLiveData<HandleDetails>) {
        // Reuse the cached Retrofit service, creating it on first use
        val service = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        // The id is wrapped in a HandleDetailsRequest body rather than sent on its own.
        service.getHandleDetails(HandleDetailsRequest(businessId)).toMain(Schedulers.io()).compose(
            HttpResultHandle.handle())
            .subscribe(RxObserver(handleDetailsData))
    }

    override fun getRecommendList(recommendListData: StatusLiveData<List<Recommend>>) {
        // This is the same lookup as above; the cast holds because, in this code, only ZwApi
        // instances are stored under this key.
        val service = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        service.getRecommend().toMain(Schedulers.io()).compose(
            HttpResultHandle.handle())
            .subscribe(RxObserver(recommendListData))
    }

    override fun delete(businessId: String,deleteData: StatusLiveData<Any> ) {
        val service = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        // toInt throws NumberFormatException for a non-numeric or out-of-range id, such as "12a",
        // before any request is made; "42" becomes IdRequest(42).
        service.delete(IdRequest(businessId.toInt())).toMain(Schedulers.io()).compose(
            HttpResultHandle.handle())
            .subscribe(RxObserver(deleteData))
    }
}
