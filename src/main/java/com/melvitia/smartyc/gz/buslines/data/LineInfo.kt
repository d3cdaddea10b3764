/*
 * Holds one line's details, with every field nullable and defaulting to null.
 */
package com.melvitia.smartyc.gz.buslines.data

/**
 * Because every parameter has a default, LineInfo() builds an empty instance; isUpDown is an Int
 * here, unlike in LineList.
 */
data class LineInfo(var id: Long? = null,
                    var lineNo: String? = null,
                    var lineName: String? = null,
                    var isUpDown: Int? = null,
                    var stationSum: Int? = null,
                    var stationFirst: String? = null,
                    var stationLast: String? = null,
                    var firstTime: String? = null,
                    var lastTime: String? = null,
                    var filaNo: String? = null,
                    var updateTime: Long? = null,
                    var showState: String? = null)
