/*
 * Wraps a payload t with a page number and a page size defaulting to 20.
 */
package com.melvitia.smartyc.gz.bean

data class PageRequest<T>(
    var pageNo: Int,
    var t: T,
    var perPageSize: Int = 20
)
