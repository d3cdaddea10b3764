package com.melvitia.smartyc.gz.buslines.data

/**
 * 查询站点或者线路请求参数
 */
data class SearchStationOrLineRequest(
        var lng: Double? = null,
        var lat: Double? = null,
        var keyWords: String? = null
)
