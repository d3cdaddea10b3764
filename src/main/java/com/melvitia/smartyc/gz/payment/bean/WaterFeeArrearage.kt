/*
 * Arrearage total kept as a string, plus its itemized Arrearage entries; both are nullable.
 */
package com.melvitia.smartyc.gz.payment.bean

data class WaterFeeArrearage(
    var sum:String? = null,
    var list:List<Arrearage>? = null
)
