/*
 * Implements the payment-center calls by building each request, sending it through a Retrofit
 * service and handing the caller's StatusLiveData to an RxObserver that subscribes to the reply.
 * Every method follows the same chain: get the service from api(), call the endpoint, apply toMain
 * with the io scheduler, pass the response through HttpResultHandle.handle(), then subscribe.
 * Services come from the shared ApiService cache, so every repository that uses it reuses one
 * instance per interface. zhongjieCreatOrder goes through ZwApi and the other four go through Api.
 */
package com.melvitia.smartyc.gz.payment.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.payment.bean.PayRequest
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderRequest
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderResult
import com.melvitia.smartyc.gz.payment.bean.WxPayResult
import com.melvitia.smartyc.gz.qianbao.data.WalletPayRequest
import com.melvitia.smartyc.gz.qianbao.data.WalletPayResult
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.zhongjiefuwu.ZhongjieCreatOrderRequest
import com.melvitia.smartyc.zw.zhongjiefuwu.ZhongjieOrderResult

import io.reactivex.schedulers.Schedulers

class PayCenterRepository : Repository(), IPayCenterRepository {
    // Returns the cached Retrofit service for T, creating and caching it on first use
    private inline fun <reified T : Any> api(): T {
        // Locking the shared cache makes the lookup and the insert one step, so two threads cannot
        // each create and store a service for the same class.
        synchronized(ApiService.retrofitServiceCache) {
            // Entries are keyed by the class's full name, and a null entry means the service has
            // not been created yet.
            return if (ApiService.retrofitServiceCache[T::class.java.name] == null) {
                val t = ApiService.retrofit.create(T::class.java)
                ApiService.retrofitServiceCache[T::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[T::class.java.name] as T
            }
        }
    }

    override fun zhongjieCreatOrder(
            request: ZhongjieCreatOrderRequest,
            orderResultData: StatusLiveData<ZhongjieOrderResult>
    ) {
        // Nothing is sent until subscribe, because Retrofit's Observable starts the request only
        // then.
        api<ZwApi>()
                .zhongjieCreatOrder(request)
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(RxObserver(orderResultData))
    }

    override fun walletPay(request: WalletPayRequest, walletPayResult: StatusLiveData<WalletPayResult>) {
        api<Api>()
                .walletPay(request)
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(RxObserver(walletPayResult))
    }

    override fun saveOrder(
            paymentOrderRequest: PaymentOrderRequest,
            orderResultData: StatusLiveData<PaymentOrderResult>
    ) {
        api<Api>()
                .saveOrder(paymentOrderRequest)
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(RxObserver(orderResultData))

    }

    override fun wxPay(
            orderNumber: String,
            wxPayData: StatusLiveData<WxPayResult>
    ) {
        // wxPay and aliPay both wrap the bare order number in a PayRequest body.
        api<Api>()
                .wxPay(PayRequest(orderNumber))
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(RxObserver(wxPayData))
    }

    override fun aliPay(
            orderNumber: String,
            alipayData: StatusLiveData<String>
    ) {
        api<Api>()
                .alipay(PayRequest(orderNumber))
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(RxObserver(alipayData))
    }

}
