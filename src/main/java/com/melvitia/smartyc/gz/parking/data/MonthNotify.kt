package com.melvitia.smartyc.gz.parking.data

/**
 * 月卡订单通知
 */
data class MonthNotify(
    var orderNum: String? = null
)
