/*
 * Request of four nullable strings, each null until the caller sets it.
 */
package com.melvitia.smartyc.zw.reservation.data

data class LijiquhaoQuest(
    var businessId: String? = null,
    var phoneNo: String? = null,
    var cardNo: String? = null,
    var cardName: String? = null
)
