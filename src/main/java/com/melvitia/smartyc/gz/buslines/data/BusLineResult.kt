/*
 * Mutable holder for one bus line's details, with its stations and buses nested as lists; every
 * field is nullable and starts null, except targetLabelNo, which starts at 0.0.
 */
package com.melvitia.smartyc.gz.buslines.data

data class BusLineResult(
    var id: Long? = null,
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
    var targetLabelNo: Double? = 0.0,
    var stationList: List<StationList0>?=null,
    var busList: List<BusList>?=null
)
