package com.melvitia.smartyc.gz.parking.data

import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.http.Api
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 停车业务的请求
 */
object ParkingLiveData {
    /**
     * 生成未支付的月卡订单；结果在主线程送达
     */
    fun generateStopOrder(
        cardId: Int,
        userMobile: String,
        money: String,
        buyNum: Int,
        carNum: String,
        userName: String,
        driveLicense: String?,
        identity: String?,
        sourceTerminal: Int,
        totalFee: String
    ): Observable<StopOrder> = ApiService.api<Api>()
        .generateStopOrder(
            StopOrderRequest(
                cardId, userMobile, money, buyNum, carNum, userName, driveLicense, identity, sourceTerminal, totalFee
            )
        )
        .toMain(Schedulers.io())
        .compose(HttpResultHandle.handle())
}
