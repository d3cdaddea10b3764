/*
 * Groups related detail objects and order lists in mutable fields, all defaulting to null, so an
 * empty instance can be filled in later.
 */
package com.melvitia.smartyc.zw.inquiries.bean

data class HandleDetails (

    var sort: String? = null,
    var government: Government? = null,
    var treeGroupIds: List<Any>? = null,
    var matter: Business? = null,
    var logList: List<LogList>? = null,
    var evaluate: Evaluated? = null,
    var refundOrder: List<RefundOrder>? = null,
    var payOrder: List<PayOrder>? = null)
