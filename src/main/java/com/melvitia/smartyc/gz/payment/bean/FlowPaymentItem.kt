/*
 * A PaymentItem whose price and desc both format totalFee with toPrice.
 */
package com.melvitia.smartyc.gz.payment.bean

import com.melvitia.smartyc.corelib.ext.toPrice

data class FlowPaymentItem(
    var name: String? = null,
    var productCode: String? = null,
    var area: String? = null,
    var totalFee: String? = null,
    var amount: String? = null
) : PaymentItem() {
    override fun price(): String {
        return totalFee.toPrice(false)
    }

    override fun desc(): String {
        // trimMargin drops the indent before the bar, leaving the name, or an empty string when
        // null, above the fee.
        return """${name ?: ""}
            |${totalFee.toPrice()}元""".trimMargin()
    }
}
