/*
 * Describes a parking lot with its name, total and idle lot counts, fee rule, isOnline value,
 * coordinates and phone number. Numeric fields default to zero, not null.
 */
package com.melvitia.smartyc.gz.parking.data

data class PageData(
        var id: String? = null,
        var name: String? = null,
        var parkName: String? = null,
        var totalLot: Int? = 0,
        var idleLot: Int? = 0,
        var feeRule: String? = null,
        var gpsName: String? = null,
        var isOnline: Int? = 0,
        var latitude: Double? = 0.00,
        var longitude: Double? = 0.00,
        var parkingLotTel: String? = null
)
