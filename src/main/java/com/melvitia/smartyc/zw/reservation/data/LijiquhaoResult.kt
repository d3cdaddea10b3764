/*
 * Holds seven nullable strings, all null by default, so each field needs a null check before use.
 */
package com.melvitia.smartyc.zw.reservation.data

data class LijiquhaoResult(
    var jobId: String? = null,
    var result: String? = null,
    var cellID: String? = null,
    var getTime: String? = null,
    var waitNo: String? = null,
    var jobName: String? = null,
    var ticketNo: String? = null
)
