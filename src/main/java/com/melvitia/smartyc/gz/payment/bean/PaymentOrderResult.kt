/*
 * Carries the order number returned for a payment order; it is null until set.
 */
package com.melvitia.smartyc.gz.payment.bean

data class PaymentOrderResult(var orderNum:String? = null)
