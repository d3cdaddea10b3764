/*
 * Requests queue data from ZwApi for a LineupRequest and passes the handled result or error into
 * the given StatusLiveData through RxObserver. It keeps no state of its own.
 */
package com.melvitia.smartyc.zw.main.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.bean.LineupRequest
import com.melvitia.smartyc.zw.main.bean.PaiduiData
import io.reactivex.schedulers.Schedulers

class PaiDuiRepository:Repository() {
    /**
     * Each call starts a new request, and its outcome goes only to paiduiData.
     */
    fun getPaiduiInfo(request: LineupRequest, paiduiData: StatusLiveData<PaiduiData>) {
        val painduiInfo = ApiService.api<ZwApi>().getPainduiInfo(request)
        painduiInfo.toMain(Schedulers.io()).compose(HttpResultHandle.handle()).subscribe(RxObserver(paiduiData))
    }
}
