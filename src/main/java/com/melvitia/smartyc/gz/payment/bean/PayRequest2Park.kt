package com.melvitia.smartyc.gz.payment.bean

/**
 * 根据车牌号获取订单列表接口参数
 */
data class PayRequest2Park(
    var notifyId: String?=null,
    var userAccount: String?=null,
    var carNum:String?=null,
    var channel:Int?=1,
    var payType:String?=null,
)
