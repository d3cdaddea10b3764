package com.melvitia.smartyc.zw.inquiries.bean

/**
 * createdTime is a String while payTime is a Long, so compare them only after converting one.
 */
data class PayOrder (
    //订单ID
    var id: String? = null,
    var userMatterId: String? = null,
    //订单号
    var orderNo: String? = null,
    //订单来源
    var source: String? = null,
    //创建时间
    var createdTime: String? = null,
    //订单状态
    var status: String? = null,
    //支付时间
    var payTime: Long? = null,
    //总金额
    var amount: Int? = null,
    //支付类型
    var payRemark: String? = null,
    //支付渠道
    var payChannel: Int? = null
)
