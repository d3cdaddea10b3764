/*
 * Pairs a water fee user result with its arrearage; both are required and non-null.
 */
package com.melvitia.smartyc.gz.payment.bean

data class WaterFeeData (
    var waterFeeUserResult: WaterFeeUserResult,
    var waterFeeArrearage: WaterFeeArrearage
)
