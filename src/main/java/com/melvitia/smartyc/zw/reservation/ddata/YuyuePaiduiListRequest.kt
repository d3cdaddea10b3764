/*
 * Holds paging parameters for a list query, defaulting to page one with ten rows.
 */
package com.melvitia.smartyc.zw.reservation.ddata

data class YuyuePaiduiListRequest(
        var pageNum: String? = "1",
        var pageSize: String? = "10",
        var pastDue: String? = "01"
)
