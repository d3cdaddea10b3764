/*
 * Holds one rating record: two integer star fields, a string star, memo and creation time, all
 * nullable.
 */
package com.melvitia.smartyc.zw.inquiries.bean

data class Evaluated(
    var userMatterId: String? = null,
    var speedStar: Int? = null,
    /**
     * 服务评分
     */
    var serviceStar: Int? = null,
    var memo: String? = null,
    var type: String? = null,
    var star: String? = null,
    var sort: String? = null,
    var createdTime: Long? = null,
)
