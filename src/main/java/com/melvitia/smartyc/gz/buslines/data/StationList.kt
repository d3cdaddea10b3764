package com.melvitia.smartyc.gz.buslines.data

/**
 *  站点列表
 */
data class StationList(var id: Long? = null,
                              var stationId: Long? = null,
                              var stationName: String? = null,//站点名字
                              var lng: Double? = 0.0,
                              var lat: Double? = 0.0,
                              var distance: Double? = 0.0,//距离
                              var updateTime: Long? = null,
                              var busLineList: List<BusLineList>? = null  //这个站点关联的线路列表
)
