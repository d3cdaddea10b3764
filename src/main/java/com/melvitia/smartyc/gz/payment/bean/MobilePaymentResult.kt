/*
 * Response wrapper with a message and a nullable list of MobilePaymentItem choices.
 */
package com.melvitia.smartyc.gz.payment.bean

data class MobilePaymentResult(var message:String? = null,var mobilePaymentList: List<MobilePaymentItem>? = null)
