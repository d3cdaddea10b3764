/*
 * A PaymentItem over one price string; price() calls toPrice(false), while desc() uses the default
 * argument and appends 元.
 */
package com.melvitia.smartyc.gz.payment.bean

import com.melvitia.smartyc.corelib.ext.toPrice

data class MobilePaymentItem(
    var price: String
) : PaymentItem() {
    override fun price(): String {
        return price.toPrice(false)
    }

    override fun desc(): String {
        return "${price.toPrice()}元"
    }
}
