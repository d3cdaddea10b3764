package com.melvitia.smartyc.gz.payment.bean

/**
 * Every field defaults to null, so a result may set any of wxPay, aliPay, fwgsPay or yunshanfuPay.
 */
data class PayResult2ParkALIandWX(
    var orderList: List<OrderPark>? = null,
    var wxPay: WxPayResult? = null,
    var aliPay: String? = null,
    var fwgsPay: FWGSpAY? = null,
    var totalMoney: Double? = null,
    var yunshanfuPay: YunshanfuPay? = null // 云闪付支付结果
)
