/*
 * Holds one arrearage record. Every field is nullable and defaults to null.
 */
package com.melvitia.smartyc.gz.payment.bean

data class Arrearage(
    var arrearageMonth: String? = null, //欠费月份
    var arrearageMoney: String? = null, //欠费金额
    var userName: String? = null, //户名
    var message: String? = null, //消息
    var userId: String? = null //用户Id
)
