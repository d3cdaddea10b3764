/*
 * A payment option labelled by its desc. When desc is null, the label is the price via toPrice
 * followed by 元.
 */
package com.melvitia.smartyc.gz.payment.bean

import com.melvitia.smartyc.corelib.ext.toPrice

open class DefaultItem(
    var price: String? = null,
    var desc: String? = null
) : PaymentItem() {
    override fun desc(): String {
        return when(desc){
            null -> this.price.toPrice() + "元"
            else -> this.desc!!
        }
    }

    override fun price(): String {
        // A null price is reported as an empty string.
        return price?: ""
    }
}
