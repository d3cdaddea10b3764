/*
 * Coordinate holder whose lng defaults to 0.0 while lat defaults to null.
 */
package com.melvitia.smartyc.zw.web

data class LNGlat(var lng: Double? = 0.0, var lat: Double? = null, var address: String? = "目的地")
