/*
 * Holds list query filters and paging, starting at page 1 with 100 rows per page.
 */
package com.melvitia.smartyc.zw.minqingfankui

data class MinqingListRequest(
        var keywords: String? = null,
        var statuses: List<Int>?=null,
        var domains: List<Int>?=null,
        var types: List<Int>?=null,
        var pageNo: Int? = 1,
        var perPageSize: Int? =100
)
