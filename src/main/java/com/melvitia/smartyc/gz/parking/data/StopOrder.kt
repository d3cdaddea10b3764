package com.melvitia.smartyc.gz.parking.data

/**
 * 待支付的月卡订单：订单号、金额（元）和支付截止时间（毫秒时间戳）
 */
data class StopOrder(
    var outTradeNo: String? = null,
    var orderAmt: String? = null,
    var payExpireTime: Long? = null
)
