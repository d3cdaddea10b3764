/*
 * Fetches supplier lists and details through a lazily cached Retrofit Api, handling each response
 * with HttpResultHandle.handle(). The outcome goes into the caller's StatusLiveData through
 * RxObserver. The single-supplier detail path chains two requests, turning a list id into its
 * first supplier's id before asking for details.
 */
package com.melvitia.smartyc.gz.service.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.service.bean.ServiceRequest
import com.melvitia.smartyc.gz.service.bean.ServiceSupplier
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

// Returns the cached Retrofit Api service, creating and caching it on first use
private fun api(): Api = synchronized(ApiService.retrofitServiceCache) {
    // The check and the insert happen under the cache's lock, so concurrent first calls here
    // create one Api instance, stored under the interface's class name.
    if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
        val t = ApiService.retrofit.create(Api::class.java)
        ApiService.retrofitServiceCache[Api::class.java.name] = t
        t
    } else {
        ApiService.retrofitServiceCache[Api::class.java.name] as Api
    }
}

class ServicesSuppliersRepository : Repository(), IServicesSuppliersRepository {
    override fun getServicesSuppliers(
        id:Int,
        servicesSuppliersListData: StatusLiveData<List<ServiceSupplier>>
    ) {
        api().getServicesSuppliers(ServiceRequest(id))
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(
                RxObserver(servicesSuppliersListData)
            )
    }

    override fun getSupplierDetail(
        isSingleSupplier: Boolean,
        id: Int,
        servicesSuppliersData: StatusLiveData<ServiceSupplier>
    ) {
        if (isSingleSupplier) {
            //先取第一个服务商的id，再根据该id调用getSupplierDetail
            api().getServicesSuppliers(ServiceRequest(id))
                .compose(HttpResultHandle.handle())
                .map {
                    // An empty list and a null id on the first entry both become 0: [] gives 0,
                    // [{id=null}] gives 0, and [{id=7}, {id=9}] gives 7.
                    if (it.isNotEmpty()) it[0].id ?: 0 else 0
                }
                .flatMap {
                    // 0 means no supplier was found, so the chain ends with an error instead of
                    // sending a detail request for id 0.
                    if (it == 0) {
                        Observable.error(Exception("暂无数据"))
                    } else {
                        api().getSupplierDetail(ServiceRequest(it))
                    }
                }
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(
                    RxObserver(servicesSuppliersData)
                )


        } else {
            // Here id is already a supplier id, so one request is enough.
            api().getSupplierDetail(ServiceRequest(id))
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(
                    RxObserver(servicesSuppliersData)
                )
        }

    }
}
