/*
 * Groups the WeChat Pay app-payment fields as nullable strings that default to null, so an
 * instance can be built with no arguments.
 */
package com.melvitia.smartyc.gz.payment.bean

data class WxPayResult(
        var appId: String? = null,
        var nonceStr: String? = null,
        var packageValue: String? = null,
        var partnerId: String? = null,
        var timeStamp: String? = null,
        var prepayId: String? = null,
        var sign: String? = null
)
