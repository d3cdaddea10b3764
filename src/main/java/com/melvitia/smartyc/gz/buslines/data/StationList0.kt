package com.melvitia.smartyc.gz.buslines.data

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class StationList0 (
    var id: Long?=null,//id
    var stationId:Long?=null,//车站ID
    var stationName:String?=null,//车站名字
    var lng:String?=null,//经度
    var lat:String?=null,//纬度
    var updateTime:Long?=null,//提交时间
    var lineNo:String?=null,//路线编号
    var isUpDown:Int?=null, //is下行
    var labelNo:Double?=0.0,
    var isLocation:Boolean?=false,
    var isBigCar:Boolean?=false, //是否有大车到达
    var isSmallCar:Boolean?=false //是否有小车到达
)
