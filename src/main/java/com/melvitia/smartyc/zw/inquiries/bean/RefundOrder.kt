package com.melvitia.smartyc.zw.inquiries.bean

/**
 *  description :退款申请
 */
data class RefundOrder(
    var id: String? = null,
    var userMatterId: String? = null,
    var orderNo: String? = null,//流水号
    var createdTime: String? = null,//创建时间
    var status: Int? = null,//0待支付，1已支付，2已退款
    var payTime: String? = null,
    var amount: Int? = null,//总退款
    var applyAmount: Int? = null//申请金额金额
)
