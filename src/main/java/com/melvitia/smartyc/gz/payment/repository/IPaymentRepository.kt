/*
 * Declares three top-up lookups: mobile and flow options keyed by a phone number, and QCoin
 * options keyed by the qq string. Results are delivered into the caller's StatusLiveData instead
 * of being returned.
 */
package com.melvitia.smartyc.gz.payment.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.payment.bean.FlowPaymentResult
import com.melvitia.smartyc.gz.payment.bean.MobilePaymentResult
import com.melvitia.smartyc.gz.payment.bean.QCoinPaymentResult

interface IPaymentRepository : IRepository {
    fun getMobilePaymentData(
            mobileNumber: String,
            mobilePaymentData: StatusLiveData<MobilePaymentResult>
    )

    fun getFlowPaymentData(
            mobileNumber: String,
            flowPaymentData: StatusLiveData<FlowPaymentResult>
    )

    fun getQCoinPaymentData(
            qq: String,
            qCoinPaymentData: StatusLiveData<QCoinPaymentResult>
    )
}
