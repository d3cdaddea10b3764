/*
 * Holds the same fields as LineInfo, except showState, but keeps id, isUpDown and updateTime as
 * strings.
 */
package com.melvitia.smartyc.gz.buslines.data

/**
 * Every field defaults to null, so LineList() also works.
 */
data class LineList(
    var id: String? = null,
    var lineNo: String? = null,
    var lineName: String? = null,
    var isUpDown: String? = null,
    var stationSum: Int? = null,
    var stationFirst: String? = null,
    var stationLast: String? = null,
    var firstTime: String? = null,
    var lastTime: String? = null,
    var filaNo: String? = null,
    var updateTime: String? = null
)
