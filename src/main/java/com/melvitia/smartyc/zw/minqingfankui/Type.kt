/*
 * Type option with a code, a label and a selection flag read on confirm.
 */
package com.melvitia.smartyc.zw.minqingfankui

data class Type(
        var code: Int? = null,
        var desc: String? = null,
        var isChose:Boolean? = false
)
