/*
 * Holds a line's number and name, both empty strings by default.
 */
package com.melvitia.smartyc.gz.buslines.data

data class BusLineList(var lineNo: String? = "", var lineName: String? = "")
