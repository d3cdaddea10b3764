package com.melvitia.smartyc.gz.payment.bean

/**
 * Amounts default to 0.0 but stay nullable, while discountMessage defaults to null.
 */
data class PayResult2ParkQuery(
    var totalMoney: Double? = 0.0,
    var ptCoupon: Double? = 0.0,
    var ptMoney:  Double? = 0.0,
    var discountMessage: String? = null
)
