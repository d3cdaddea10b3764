/*
 * Forwards pay-screen actions to the injected repository: creating a zhongjie order, saving a
 * payment order, and paying via wxPay, aliPay or the wallet. Each method passes its input plus one
 * dedicated StatusLiveData holder and returns nothing, so a caller invokes a method and observes
 * the matching property for the outcome.
 */
package com.melvitia.smartyc.gz.payment.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderRequest
import com.melvitia.smartyc.gz.payment.bean.PaymentOrderResult
import com.melvitia.smartyc.gz.payment.bean.WxPayResult
import com.melvitia.smartyc.gz.payment.repository.IPayCenterRepository
import com.melvitia.smartyc.gz.qianbao.data.WalletPayRequest
import com.melvitia.smartyc.gz.qianbao.data.WalletPayResult
import com.melvitia.smartyc.zw.zhongjiefuwu.ZhongjieCreatOrderRequest
import com.melvitia.smartyc.zw.zhongjiefuwu.ZhongjieOrderResult

class PayCenterViewModel(val repository: IPayCenterRepository) :
    RepositoryViewModel<IPayCenterRepository>(repository) {

    /**
     * Lazy, so each holder is built on first access and the same instance then serves every later
     * call and observer.
     */
    val saveOrderResultData by lazy { StatusLiveData<PaymentOrderResult>() }

    val wxPayData by lazy { StatusLiveData<WxPayResult>() }

    /**
     * Unlike the other holders, the aliPay outcome is typed as a plain String.
     */
    val alipayData by lazy { StatusLiveData<String>() }

    val qianpaoData by lazy { StatusLiveData<WalletPayResult>() }

    val zhongjieOrderResult by lazy { StatusLiveData<ZhongjieOrderResult>() }

    fun zhongjieCreatOrder(request: ZhongjieCreatOrderRequest){
        repository.zhongjieCreatOrder(request,zhongjieOrderResult)
    }

    fun saveOrder(paymentOrderRequest: PaymentOrderRequest) {
        repository.saveOrder(paymentOrderRequest, saveOrderResultData)
    }

    fun wxPay(orderNumber: String) {
        repository.wxPay(orderNumber, wxPayData)
    }

    fun aliPay(orderNumber: String) {
        repository.aliPay(orderNumber, alipayData)
    }

    /**
     * Calls the repository's walletPay and reports into qianpaoData, whatever the differing names
     * suggest.
     */
    fun qianbaoPay(request: WalletPayRequest) {
        repository.walletPay(request, qianpaoData)
    }
}
