/*
 * Describes one monthly card record whose fields are all nullable; each defaults to null except
 * isFirstNoShengxiao, which defaults to false.
 */
package com.melvitia.smartyc.gz.parking.data

/**
 * Per its comment, cardState is 0 for a card expiring within seven days, 1 for normal use and 2
 * for expired; the code gives other values no meaning.
 */
data class MmonthCardRecord(var carNum: String? = null,
                            var totalAmount: Double? = null,
                            var startTime: String? = null,
                            var endTime: String? = null,
                            var cardState: Int? = null,// 0表示即将失效（距月卡到期还有7天），1表示正常使用，2表示已经过期
                            var dateStr: String? = null,  //  月卡时间倒计时
                            var months: String? = null, // 月卡月份
                            var tradeId: String? = null,// 支付成功的订单ID
                            var isFirstNoShengxiao: Boolean? = false
)
