/*
 * Paging and distance default to the strings "1", "1000" and "3000", while both coordinates start
 * null.
 */
package com.melvitia.smartyc.gz.parking.data

data class QuerryParkRequest(var pageNum: String? ="1",
        var pageSize: String? ="1000",
        var distance: String? ="3000",
        var latitude: Double?=null,
        var longitude: Double?=null)
