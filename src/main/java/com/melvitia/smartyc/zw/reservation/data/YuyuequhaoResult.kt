package com.melvitia.smartyc.zw.reservation.data

/**
 * A booked number: resnumber is shown and encoded as the QR code. Every field may be null.
 */
data class YuyuequhaoResult(
    var businessName: String? = null,
    var date: String? = null,
    var resnumber: String? = null
)
