/*
 * Wraps a list of LineInfo entries as one result holder.
 */
package com.melvitia.smartyc.gz.buslines.data

data class Line2StationResult(
    var lineInfoList: List<LineInfo>
)
