/*
 * Holds a single nullable order number that defaults to null.
 */
package com.melvitia.smartyc.gz.payment.bean

data class FWGSpAY(
    var orderNum: String? = null //订单号
)
