/*
 * Query fields lineNo, isUpDown and coordinates, each null unless set.
 */
package com.melvitia.smartyc.gz.buslines.data

data class BusLineRequest(var lineNo: String? = null, var isUpDown: Int? = null, var lng: String?=null, var lat: String?=null)
