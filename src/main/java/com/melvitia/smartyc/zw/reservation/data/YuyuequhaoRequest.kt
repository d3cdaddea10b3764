package com.melvitia.smartyc.zw.reservation.data

/**
 * Books a number for a date and time slot ("HH:mm:ss"). Every field defaults to null.
 */
data class YuyuequhaoRequest(
    var businessId: String? = null,
    var cardName: String? = null,
    var cardNo: String? = null,
    var phoneNo: String? = null,
    var date: String? = null,
    var startTime: String? = null,
    var endTime: String? = null
)
