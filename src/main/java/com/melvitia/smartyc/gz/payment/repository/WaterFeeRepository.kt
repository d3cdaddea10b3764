/*
 * Loads a user's water fee data by sending two requests built from the same user id, one for user
 * details and one for arrearage. It zips their results into a single WaterFeeData, which
 * RxObserver delivers to the caller's StatusLiveData. Both requests use an Api service taken from
 * a shared cache keyed by class name, which is created on the first call.
 */
package com.melvitia.smartyc.gz.payment.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.payment.bean.WaterFeeArrearage
import com.melvitia.smartyc.gz.payment.bean.WaterFeeData
import com.melvitia.smartyc.gz.payment.bean.WaterFeeUserRequest
import com.melvitia.smartyc.gz.payment.bean.WaterFeeUserResult
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class WaterFeeRepository:Repository(),IWaterFeeRepository{
    override fun getWaterFeeData(userId: String, waterFeeData: StatusLiveData<WaterFeeData>) {
        val requestBody=WaterFeeUserRequest(userId)
        val waterFeeUserData=apiService().getWaterFeeUser(requestBody).compose(HttpResultHandle.handle())
        val waterFeeArrearageData=apiService().getWaterFeeArrearage(requestBody).compose(HttpResultHandle.handle())
        // zip waits until both requests have emitted and then pairs them. If either request fails,
        // the combined stream fails and no WaterFeeData is built.
        Observable.zip(waterFeeUserData,waterFeeArrearageData, BiFunction<WaterFeeUserResult, WaterFeeArrearage, WaterFeeData> {
                t1: WaterFeeUserResult, t2: WaterFeeArrearage ->
            WaterFeeData(t1,t2)
        }).toMain(Schedulers.io()).subscribe(RxObserver(waterFeeData))
    }

    // Looks up the Api service in the shared cache, creating and caching it on first use
    private fun apiService(): Api {
        // Holding the cache's lock makes the lookup and insert one step, so two concurrent callers
        // cannot each create and store their own instance.
        return synchronized(ApiService.retrofitServiceCache) {
            val cached = ApiService.retrofitServiceCache[Api::class.java.name]
            if (cached == null) {
                val service = ApiService.retrofit.create(Api::class.java)
                ApiService.retrofitServiceCache[Api::class.java.name] = service
                service
            } else {
                cached as Api
            }
        }
    }
}
