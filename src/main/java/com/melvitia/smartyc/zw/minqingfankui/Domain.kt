package com.melvitia.smartyc.zw.minqingfankui

/**
 * 功能：领域
 */
data class Domain(
    var code: Int? = null,
    var desc: String? = null,
    var isChose : Boolean? = false
)
