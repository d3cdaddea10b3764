/*
 * Request pairing a date string with a businessId, both null by default.
 */
package com.melvitia.smartyc.zw.reservation.data

data class YuyueBussinessTimeRequest(
    var date: String? = null,
    var businessId: String? = null
)
