/*
 * Bundles the current longitude and latitude with a PageData list; each field defaults to null.
 */
package com.melvitia.smartyc.gz.parking.data

data class MapWebViewRequest(
    var curLongitude: Double? = null,// 当前经度
    var curLatitude: Double? = null,// 当前纬度
    var dataList: List<PageData>? = null
)
