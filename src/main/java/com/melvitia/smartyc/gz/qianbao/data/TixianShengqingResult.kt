/*
 * Carries a single nullable orderNum, which is null when not set.
 */
package com.melvitia.smartyc.gz.qianbao.data

data class TixianShengqingResult(
    var orderNum: String? = null
)
