/*
 * Holds one order's details: account, time, bank and contact strings, an Int status, and three
 * Long amounts. Every field is nullable and defaults to null, so any field the input leaves out
 * stays null.
 */
package com.melvitia.smartyc.gz.qianbao.data

data class QueryTixianDetailResult(
    var account: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var withdrawalCash: Long? = null,
    var serviceCharge: Long? = null,
    var payableAmout: Long? = null,
    var bankNo: String? = null,
    var bankName: String? = null,
    var name: String? = null,
    var phone: String? = null,
    var orderStatus: Int? = null,
    var remark: String? = null,
    var withdrawalMonth: String? = null,
    var orderNum: String? = null,
    var estimateTime: String? = null

)
