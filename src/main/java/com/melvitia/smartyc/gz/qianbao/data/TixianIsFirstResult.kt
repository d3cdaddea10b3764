/*
 * Result wrapping one nullable Boolean flag that defaults to false rather than null.
 */
package com.melvitia.smartyc.gz.qianbao.data

data class TixianIsFirstResult(
    var flag: Boolean? = false
)
