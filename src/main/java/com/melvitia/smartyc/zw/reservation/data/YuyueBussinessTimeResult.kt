/*
 * Time range with a count; valid defaults to false, the others to null.
 */
package com.melvitia.smartyc.zw.reservation.data

data class YuyueBussinessTimeResult(
    var startTime: String? = null,
    var endTime: String? = null,
    var valid: Boolean? = false,
    var num: Int? = null
)
