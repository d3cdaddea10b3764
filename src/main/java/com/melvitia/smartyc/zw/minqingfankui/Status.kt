/*
 * Status option with a numeric code, a label and a mutable selection flag.
 */
package com.melvitia.smartyc.zw.minqingfankui

data class Status(
        var code: Int? = null,
        var desc: String? = null,
        var isChose:Boolean? = false
)
