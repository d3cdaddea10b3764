/*
 * Pairs a callback id with a plate number. Both default to null.
 */
package com.melvitia.smartyc.gz.payment.bean

data class CarOrder(
    var notifyId: String?= null, //回调Id
    var carNum: String? = null //车牌号码
)
