package com.melvitia.smartyc.gz.buslines.data

/**
 * 查询站点或者线路返回结果
 */
data class SearchStationOrLineResult(
        var stationList: List<StationList>? = null,
        var lineList: List<LineList>? = null)
