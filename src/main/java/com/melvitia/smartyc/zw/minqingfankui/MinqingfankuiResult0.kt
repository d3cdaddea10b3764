/*
 * Wraps a page of MinqingfankuiResult rows with nullable paging counts.
 */
package com.melvitia.smartyc.zw.minqingfankui

data class MinqingfankuiResult0(
    var pageNo: Int? = null,
    var perPageSize: Int? = null,
    var total: Int? = null,
    var pageSize: Int? = null,
    var rows: List<MinqingfankuiResult>? = null
)
