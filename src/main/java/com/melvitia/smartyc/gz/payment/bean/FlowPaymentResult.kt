/*
 * Response wrapper holding a message and an optional list of FlowPaymentItem entries.
 */
package com.melvitia.smartyc.gz.payment.bean

data class FlowPaymentResult(var message:String? = null,var data: List<FlowPaymentItem>? = null)
