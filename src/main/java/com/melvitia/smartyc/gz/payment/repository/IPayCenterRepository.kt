/*
 * Declares the payment-center calls: creating a zhongjie order, paying from the wallet, saving a
 * payment order, and starting wxPay or aliPay for an existing order number. No method returns a
 * value. Each takes a StatusLiveData from the caller, and the implementation reports the outcome
 * of the request through that object.
 */
package com.melvitia.smartyc.gz.payment.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderRequest
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderResult
import com.melvitia.smartyc.gz.payment.bean.WxPayResult
import com.melvitia.smartyc.gz.qianbao.data.WalletPayRequest
import com.melvitia.smartyc.gz.qianbao.data.WalletPayResult
import com.melvitia.smartyc.zw.zhongjiefuwu.ZhongjieCreatOrderRequest
import com.melvitia.smartyc.zw.zhongjiefuwu.ZhongjieOrderResult

interface IPayCenterRepository : IRepository {
    fun zhongjieCreatOrder(
            request: ZhongjieCreatOrderRequest,
            orderResultData: StatusLiveData<ZhongjieOrderResult>
    )

    fun walletPay(
            request: WalletPayRequest,
            walletPayResult: StatusLiveData<WalletPayResult>
    )

    fun saveOrder(
            paymentOrderRequest: PaymentOrderRequest,
            orderResultData: StatusLiveData<PaymentOrderResult>
    )

    fun wxPay(
            orderNumber: String,
            wxPayData: StatusLiveData<WxPayResult>
    )

    /**
     * aliPay yields a plain String rather than a result bean, unlike the other four calls.
     */
    fun aliPay(
            orderNumber: String,
            alipayData: StatusLiveData<String>
    )
}
