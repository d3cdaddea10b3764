/*
 * Holds one government office record (name, address, phone, coordinates, audit fields, a deleted
 * flag kept as a string such as "FALSE") alongside paging, ordering and grouping fields, so every
 * field can be filled from keys like those in the sample comments.
 */
package com.melvitia.smartyc.zw.inquiries.bean

/**
 * Every parameter defaults to null, so Government() builds an empty instance, and equals and
 * copy() cover all nineteen properties, paging ones included.
 */
data class Government(
    //"itemCount": 0,
    var itemCount: Int? = null,

    //"startIndex": "",
    var startIndex:String? = null,

    //"pageSize": 0,
    var pageSize:Int? = null,

    //"orderFlag": 0,
    var orderFlag:Int? = null,

    //"orderField": "",
    var orderField:String? = null,

    //"groupFlag": "",
    var groupFlag:String? = null,

    //"groupField": "",
    var groupField:String? = null,

    //"id": "1",
    var id:String? = null,

    //"governmentName": "县政务服务中心",
    var governmentName:String? = null,

    //"address": "铜陵县",
    var address:String? = null,

    var telphone:String? = null,

    //"deleted": "FALSE",
    var deleted:String? = null,

    var createdTime:String? = null,

    var createdBy:String? = null,

    var updatedTime:String? = null,

    var updatedBy:String? = null,

    //"remarks": "",
    var remarks:String? = null,

    //"lng": 117.61650399999999,
    var lng:Double? = null,

    //"lat": 30.9349144
    var lat:Double? = null
)
