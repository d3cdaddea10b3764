/*
 * QCoin item priced from totalFee through toPrice.
 */
package com.melvitia.smartyc.gz.payment.bean

import com.melvitia.smartyc.corelib.ext.toPrice

data class QCoinPaymentItem(
    var name :String? = null,
    var totalFee: String? = null) : PaymentItem(){

    override fun price(): String  = totalFee.toPrice(false)
    /**
     * trimMargin removes the '|' marker and drops the blank first line when name is null.
     */
    override fun desc(): String = ("${name?:""}\n"+
            "|"+totalFee.toPrice()+"元").trimMargin()
}
