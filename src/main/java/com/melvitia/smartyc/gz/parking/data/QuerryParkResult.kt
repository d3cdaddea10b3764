/*
 * Holds the paging counters as nullable strings plus an optional PageData list, all defaulting to
 * null.
 */
package com.melvitia.smartyc.gz.parking.data

data class QuerryParkResult(
        var currentPage: String? = null,
        var pageSize: String? = null,
        var totalRows: String? = null,
        var totalPage: String? = null,
        var pageData: List<PageData>? = null
)
