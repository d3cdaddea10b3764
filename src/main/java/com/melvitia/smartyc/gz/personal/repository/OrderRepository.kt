/*
 * Fetches order details and the order list for the logged-in account through the shared Retrofit
 * Api service. Both methods get the service from ApiService.retrofitServiceCache under its lock,
 * creating and storing it on first use. They then pass the response through
 * HttpResultHandle.handle into the caller's status live data.
 */
package com.melvitia.smartyc.gz.personal.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.login.data.LoginLiveData
import com.melvitia.smartyc.gz.personal.bean.Order
import com.melvitia.smartyc.gz.personal.bean.OrderDetailsRequest
import io.reactivex.schedulers.Schedulers

class OrderRepository :Repository(),IOrderRepository{
    /**
     * Pairs orderNum with LoginLiveData.account in the request, so the current account is read at
     * call time.
     */
    override fun getOrderDetails(orderNum: String,orderData: StatusLiveData<Order>) {
        // Reuse the cached Retrofit service, creating it on first use
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val service = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = service
                service
            } else {
                // The cast throws if the cache holds a non-Api object under this key.
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        api
            .getOrderDetails(OrderDetailsRequest(orderNum,LoginLiveData.account))
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(orderData))
    }
    /**
     * Builds an Order with only userId set, to LoginLiveData.account, and its other fields at
     * their defaults, and sends it as the list query.
     */
    override fun getOrderList(orderListData: StatusLiveData<List<Order>>) {
        // Reuse the cached Retrofit service, creating it on first use
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[Api::class.java.name] == null) {
                val service = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = service
                service
            } else {
                ApiService.retrofitServiceCache[Api::class.java.name] as Api
            }
        }
        api
            .getOrderList(Order(userId = LoginLiveData.account))
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(orderListData))
    }
}
