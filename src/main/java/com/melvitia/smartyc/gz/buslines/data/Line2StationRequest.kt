/*
 * Request data naming a station, with coordinates as strings and isUpDown defaulting to 0.
 */
package com.melvitia.smartyc.gz.buslines.data

data class Line2StationRequest(
    var stationName:String?=null,
    var isUpDown:Int?=0,
    var lng:String?=null,
    var lat:String?=null
)
