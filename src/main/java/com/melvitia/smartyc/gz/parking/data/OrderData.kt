/*
 * Holds one parking order as read from JSON with Gson. Amounts and times stay raw strings for
 * callers to parse, except the platform fields ptCoupon and ptMoney, which are doubles.
 */
package com.melvitia.smartyc.gz.parking.data

import com.google.gson.annotations.SerializedName

/**
 * Gson fills money from the JSON key totalAmount and orderNum from orderId. Every other field uses
 * the key matching its own name. Because every parameter has a default, a missing key leaves that
 * default.
 */
data class OrderData(
        var id: String? = null,
        var userAccount: String? = null,
        var carNum: String? = null,                 //车牌号码
        var parkName: String? = null,
        var inParkTime: String? = null,
        var outParkTime: String? = null,
        var parkTime: String? = null,
        @SerializedName("totalAmount") var money: String? = null,
        var coupon: String? = null,                 //停车费优惠/减免（停车减免）
        var factMoney: String? = null,              //实付财务流水金额
        var parkTimeAdd: String? = null,
        var payState: String? = null,
        var payTime: String? = null,
        var channel: String? = null,
        var payType: String? = null,
        @SerializedName("orderId")
        var orderNum: String? = null,
        var orderTime: String? = null,              //订单时间
        var year: String? = null,
        var monthCard:Boolean? = false,             //是否是月卡
        var ptCoupon: Double? = 0.0,                //平台减免
        var ptMoney: Double? = 0.0                  //平备金额
)
