/*
 * Looks up mobile, flow and QCoin payment data through the injected repository. Each getter passes
 * its key plus the matching StatusLiveData holder and returns nothing, so views observe the holder
 * rather than a return value.
 */
package com.melvitia.smartyc.gz.payment.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.payment.bean.FlowPaymentResult
import com.melvitia.smartyc.gz.payment.bean.MobilePaymentResult
import com.melvitia.smartyc.gz.payment.bean.QCoinPaymentResult
import com.melvitia.smartyc.gz.payment.repository.IPaymentRepository

class PaymentViewModel(val repository: IPaymentRepository) :
    RepositoryViewModel<IPaymentRepository>(repository) {

    /**
     * Lazily created, so a holder nobody observes or requests is never built.
     */
    val mobilePaymentData by lazy { StatusLiveData<MobilePaymentResult>() }

    val flowPaymentData by lazy { StatusLiveData<FlowPaymentResult>() }

    val qCoinPaymentData by lazy { StatusLiveData<QCoinPaymentResult>() }

    fun getMobilePaymentData(mobileNumber: String){
        repository.getMobilePaymentData(mobileNumber,mobilePaymentData)
    }

    fun getFlowPaymentData(mobileNumber: String){
        repository.getFlowPaymentData(mobileNumber,flowPaymentData)
    }

    /**
     * Keyed by a QQ number, unlike the two methods above, which take a mobile number.
     */
    fun getQCoinPaymentData(qq: String){
        repository.getQCoinPaymentData(qq,qCoinPaymentData)
    }

}
