package com.melvitia.smartyc.gz.parking.data

/**
 * 是否停车完成跳转支付页
 */
data class PayAndCarStopResult(
        var jumpPage: String? = null,
        var noPay: ToPayCostData? = null,
        var record: OrderData? = null
)
