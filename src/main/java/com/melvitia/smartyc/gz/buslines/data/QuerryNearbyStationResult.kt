package com.melvitia.smartyc.gz.buslines.data

/**
 * 查询附近站点返回结果
 */
data class QuerryNearbyStationResult(
        var stationList: List<StationList>? = null,
        var lineInfoList: List<LineInfo>? = null)
