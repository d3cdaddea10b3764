/*
 * Wraps one nullable field, tn, which is null unless it is supplied.
 */
package com.melvitia.smartyc.gz.payment.bean

data class YunshanfuPay(
        var tn: String? = null
)
