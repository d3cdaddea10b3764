/*
 * Submits an evaluation through the ZwApi Retrofit service. It takes the service from a
 * process-wide cache, or creates it there on first use. It then runs the call through toMain with
 * the IO scheduler and HttpResultHandle's transformer, and an RxObserver delivers the outcome into
 * the caller's live data.
 */
package com.melvitia.smartyc.zw.inquiries.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.inquiries.bean.Evaluated
import io.reactivex.schedulers.Schedulers

class EvaluatedRepository : Repository(), IEvaluatedRepository {
    override fun evaluated(
        evaluated: Evaluated,
        evaluatedData: StatusLiveData<Any>
    ) {
        // Reuse the cached Retrofit service, creating it on first use
        val service = synchronized(ApiService.retrofitServiceCache) {
            // Holding the lock makes the check and the insert one step, so concurrent callers
            // share a single instance keyed by the interface's class name.
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        service.evaluate(evaluated)
            .toMain(Schedulers.io()).compose(HttpResultHandle.handle())
            .subscribe(RxObserver(evaluatedData))
    }
}
