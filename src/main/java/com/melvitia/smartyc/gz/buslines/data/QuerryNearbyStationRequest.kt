package com.melvitia.smartyc.gz.buslines.data

/**
 * 查询附近站点请求参数
 */
data class QuerryNearbyStationRequest(
        var lng: Double? = 0.0,
        var lat: Double? = 0.0)
