/*
 * Holds one entry of BusinessYuyue.list; every field defaults to null.
 */
package com.melvitia.smartyc.zw.reservation.data

data class BusinessYuyueDetal(
    var jobCode: String? = null,
    var busiName: String? = null,
    var businessId: String? = null,
    var jobId: String? = null
)
