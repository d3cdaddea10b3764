/*
 * Mutable record of one bus on a line, with position, velocity and orientation kept as strings;
 * its numeric timing and state fields default to zero rather than null.
 */
package com.melvitia.smartyc.gz.buslines.data

data class BusList(
    var busNo: String? = null,
    var lineNo: String? = null,
    var lng: String? = null,
    var lat: String? = null,
    var velocity: String? = null,
    var orientation: String? = null,
    var isUpDown: Int? = null,
    var siteTime: Long? = 0,
    var runState: Int? = 0,
    var isStation: Double? = 0.0,
    var distance: Double? = 0.0,
    var minuteTime: Int? = 0,
    var siteNum: Int? =0
)
