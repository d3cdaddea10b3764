/*
 * Sends the QR scan-login requests: one reads a key's status and one updates it. Each call gets
 * the ZwApi service from the shared Retrofit cache and passes the request through toMain with the
 * io scheduler. It then unwraps the result with HttpResultHandle.handle and subscribes an
 * RxObserver that writes into the caller's StatusLiveData. Both methods return at once, and
 * results arrive only through that LiveData.
 */
package com.melvitia.smartyc.zw.main.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.bean.QRStatusResult
import com.melvitia.smartyc.zw.main.bean.UpdateQRResult
import com.melvitia.smartyc.zw.main.bean.UploadQRData
import io.reactivex.schedulers.Schedulers

/**
 * @des  ${扫描登录}
 */
class ScanRepository : Repository(), IScanRepository {

    // Returns the cached ZwApi service, creating and caching it on first use
    private fun zwApi(): ZwApi {
        // The check and the insert share one lock on the shared cache map. Without it, two threads
        // could both find no entry and each create and store its own service.
        synchronized(ApiService.retrofitServiceCache) {
            return if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                // The cache is keyed by the interface's full class name, so the stored value is
                // cast back to ZwApi.
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
    }

    override fun getQRStatus(key: String, QRStatusResultData: StatusLiveData<QRStatusResult>) {
        zwApi().getQRStatus(key)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle<QRStatusResult>())
            .subscribe(RxObserver(QRStatusResultData))
    }

    override fun updateQRStatus(status: String, key: String, updateQRData: StatusLiveData<UpdateQRResult>, uploadQRData: UploadQRData) {
        // Named arguments pass status, key and the uploaded body to the matching ZwApi parameters.
        zwApi().updateQRStatus(status = status, key = key, uploadQRData = uploadQRData)
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle<UpdateQRResult>())
            .subscribe(RxObserver(updateQRData))
    }
}
