/*
 * Holds one feedback record as mutable, nullable properties, so any field may be absent.
 */
package com.melvitia.smartyc.zw.minqingfankui

/**
 * isChose and isShowChose default to false rather than null, unlike the other properties.
 */
data class MinqingfankuiResult(
    var feedbackId: Int? = null,
    var domain: String? = null,
    var type: String? = null,
    var status: Int? = null,
    var content: String? = null,
    var cityName: String? = null,
    var countyName: String? = null,
    var townName: String? = null,
    var createdTime: Long? = null,
    var isChose:Boolean? = false,
    var isShowChose:Boolean? =false
)
