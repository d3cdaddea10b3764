/*
 * Carries seven nullable payment strings, each mutable and null by default, with value-based
 * equality from the data class.
 */
package com.melvitia.smartyc.zw.web

data class WxPayResult(
    var appId: String? = null,
    var nonceStr: String? = null,
    var packageValue: String? = null,
    var partnerId: String? = null,
    var timeStamp: String? = null,
    var prepayId: String? = null,
    var sign: String? = null
)
