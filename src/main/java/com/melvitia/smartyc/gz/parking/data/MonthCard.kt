package com.melvitia.smartyc.gz.parking.data

/**
 * 停车月卡数据
cardID 月卡id
cardName 月卡名称
yxDayNum 有效天数
preprice 充值价格
 */
data class MonthCard(
    var cardID: String? = "0",
    var cardName: String? = "",
    var yxDayNum: Int? = 0,
    var preprice: Double? = 0.0
)
