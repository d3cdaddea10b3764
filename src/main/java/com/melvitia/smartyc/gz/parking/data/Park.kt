/*
 * Holds a park id with longitude and latitude, all nullable and defaulting to null.
 */
package com.melvitia.smartyc.gz.parking.data

data class Park(
        var id: String? = null,
        var longitude: Double?=null,
        var latitude: Double? = null)
