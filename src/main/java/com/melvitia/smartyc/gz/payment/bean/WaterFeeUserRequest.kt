/*
 * Carries the single user identifier for a water-fee account request.
 */
package com.melvitia.smartyc.gz.payment.bean

data class WaterFeeUserRequest(
    //用户编号
    var userId: String
)
