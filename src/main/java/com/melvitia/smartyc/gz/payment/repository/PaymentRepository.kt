/*
 * Fetches top-up options for a phone number or qq string through the Api Retrofit service, using
 * the same request chain as the pay-center repository. The mobile lookup adds one step: after the
 * response is handled, its message field is read as the mobile type and used to pick a locally
 * built list of fixed amounts, which is stored on mobilePaymentList. Flow and QCoin replies reach
 * their StatusLiveData without changes.
 */
package com.melvitia.smartyc.gz.payment.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.gz.http.Api
import com.melvitia.smartyc.gz.payment.bean.FlowPaymentRequest
import com.melvitia.smartyc.gz.payment.bean.FlowPaymentResult
import com.melvitia.smartyc.gz.payment.bean.MobilePaymentItem
import com.melvitia.smartyc.gz.payment.bean.MobilePaymentRequest
import com.melvitia.smartyc.gz.payment.bean.MobilePaymentResult
import com.melvitia.smartyc.gz.payment.bean.QCoinPaymentRequest
import com.melvitia.smartyc.gz.payment.bean.QCoinPaymentResult

import io.reactivex.schedulers.Schedulers

class PaymentRepository : Repository(),
        IPaymentRepository {
    // Returns the cached Retrofit service for T, creating and caching it on first use
    private inline fun <reified T : Any> api(): T {
        // This is the same cached-service lookup as in PayCenterRepository: the lock keeps the
        // check and the insert together, and each entry is keyed by the class name.
        synchronized(ApiService.retrofitServiceCache) {
            return if (ApiService.retrofitServiceCache[T::class.java.name] == null) {
                val t = ApiService.retrofit.create(T::class.java)
                ApiService.retrofitServiceCache[T::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[T::class.java.name] as T
            }
        }
    }

    override fun getMobilePaymentData(
            mobileNumber: String,
            mobilePaymentData: StatusLiveData<MobilePaymentResult>
    ) {
        // The second request argument is the fixed string "0" here, while getFlowPaymentData sends
        // "1" in the same position.
        api<Api>()
                .mobilePayment(
                        MobilePaymentRequest(
                                mobileNumber,
                                "0"
                        )
                )
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .map {
                    // This map is applied to whatever HttpResultHandle.handle() emits. It sets
                    // mobilePaymentList on that object and returns the same object.
                    val message = it.message
                    // A null message yields an empty list, so this path never sets
                    // mobilePaymentList to null.
                    it.mobilePaymentList = if (null != message)
                        getMobilePaymentResult(message)
                    else ArrayList()
                    it
                }
                .subscribe(RxObserver(mobilePaymentData))
    }

    override fun getFlowPaymentData(
            mobileNumber: String,
            flowPaymentData: StatusLiveData<FlowPaymentResult>
    ) {
        api<Api>()
                .flowPayment(
                        FlowPaymentRequest(
                                mobileNumber,
                                "1"
                        )
                )
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(RxObserver(flowPaymentData))

    }

    override fun getQCoinPaymentData(
            qq: String,
            qCoinPaymentData: StatusLiveData<QCoinPaymentResult>
    ) {
        api<Api>()
                .qCoinPayment(
                        QCoinPaymentRequest(qq)
                )
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(RxObserver(qCoinPaymentData))
    }


    /**
     * Maps a mobile type to the fixed recharge amounts on offer, written as two-decimal strings.
     * The list is built anew on each call.
     */
    private fun getMobilePaymentResult(mobileType: String): List<MobilePaymentItem> {
        val list: List<MobilePaymentItem>
        // Only an exact match on one of the two names takes the first branch. For example, a
        // message equal to the second name gives eight amounts from "10.00" to "500.00", while any
        // other text, including an unlisted name, gives seven amounts starting at "20.00".
        when (mobileType) {
            "中国电信", "中国移动" -> {
                list = arrayListOf(
                        MobilePaymentItem("10.00"),
                        MobilePaymentItem("20.00"),
                        MobilePaymentItem("30.00"),
                        MobilePaymentItem("50.00"),
                        MobilePaymentItem("100.00"),
                        MobilePaymentItem("200.00"),
                        MobilePaymentItem("300.00"),
                        MobilePaymentItem("500.00")
                )
            }
            else -> {
                list = arrayListOf(
                        MobilePaymentItem("20.00"),
                        MobilePaymentItem("30.00"),
                        MobilePaymentItem("50.00"),
                        MobilePaymentItem("100.00"),
                        MobilePaymentItem("200.00"),
                        MobilePaymentItem("300.00"),
                        MobilePaymentItem("500.00")
                )
            }
        }
        return list
    }
}
