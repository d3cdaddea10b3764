/*
 * Carries one car id string, required because it has no default.
 */
package com.melvitia.smartyc.gz.parking.data

data class CarPayListRequest(var carid: String)
