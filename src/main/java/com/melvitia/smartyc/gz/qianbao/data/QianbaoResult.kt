/*
 * Result holding an Int state and three Double amounts, all nullable; txz defaults to null, the
 * others to zero.
 */
package com.melvitia.smartyc.gz.qianbao.data

data class QianbaoResult(
    var openState: Int? = 0,
    var totalMoney: Double? = 0.0,
    var availableBalances: Double? = 0.0,
    var txz: Double? = null
)
