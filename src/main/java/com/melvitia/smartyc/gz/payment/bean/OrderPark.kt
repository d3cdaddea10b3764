/*
 * Holds one parking order record with car, park, time, money, channel and order fields; every
 * property is nullable and defaults to null except money, which defaults to an empty string.
 */
package com.melvitia.smartyc.gz.payment.bean

data class OrderPark(
    var id: Long? = null,
    var userAccount: String? = null,
    var carNum: String? = null,
    var parkName: String? = null,
    var inParkTime: String? = null,
    var parkTime: String? = null,
    var money: String? = "",
    var factMoney: String? = null,
    var channel: String? = null,
    var orderNum: String? = null,
    var orderTime: String? = null,
    var message: String? = null
)
