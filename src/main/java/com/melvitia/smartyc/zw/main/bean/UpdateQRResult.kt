/*
 * Wraps a single nullable Boolean result, which is null until assigned.
 */
package com.melvitia.smartyc.zw.main.bean

data class UpdateQRResult(
    var boolean: Boolean? = null
)
