/*
 * Describes a paged news query whose startIndex defaults to 0 and pageSize to 20.
 */
package com.melvitia.smartyc.gz.news.bean

data class NewsRequest(
    var type: String? = null,
    var startIndex: Int? = 0,
    var pageSize: Int? = 20,
    var isRecommend: String? = null
)
