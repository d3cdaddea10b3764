package com.melvitia.smartyc.gz.parking.data

//停车>>待缴费列表
data class ToPayCostData(
     var carInPicUrl: String? = null,
     var carNum: String? = null,
     var inParkTime: String? = null,
     var outParkTime: String? = null,
     var parkCode: String? = null,
     var parkName: String? = null,
     var parkTime: String? = null,
     var money : Double?   = null,
     var notifyId : String?   = null,
     var paidMoney : Double? = 0.0,
     var realTimeOrder:Boolean?=false,//实时定单
     var monthCard:Boolean? = false,//是否月租车
     var isChose :Boolean = false,
     var ptCoupon : Double? =0.0,
     var ptMoney : Double? =0.0,
     var discountMessage : String? = null,
     var daojishi:Int? = 0

)
