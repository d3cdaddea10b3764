/*
 * Wraps an optional list of QuerryOrderData groups, null when not supplied.
 */
package com.melvitia.smartyc.gz.parking.data

data class QuerryOrderListResult(
    var orderList: List<QuerryOrderData>? = null
)
