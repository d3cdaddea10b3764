/*
 * Groups a list of OrderData under a year string, both defaulting to null.
 */
package com.melvitia.smartyc.gz.parking.data

data class QuerryOrderData(
        var year: String? = null,
        var list: List<OrderData>? = null
)
