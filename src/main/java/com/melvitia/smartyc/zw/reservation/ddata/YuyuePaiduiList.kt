package com.melvitia.smartyc.zw.reservation.ddata

/**
 * One of my numbers. tokenoType "01" is taken now, "02" booked; reserveStatus "01" can still be
 * cancelled. Every field may be null.
 */
data class YuyuePaiduiList(
    var id: Long? = null,
    var tokenoType: String? = null,
    var reserveStatus: String? = null,
    var businessName: String? = null,
    var date: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var resnumber: String? = null,
    var ticketNo: String? = null,
    var waitNo: String? = null
)
