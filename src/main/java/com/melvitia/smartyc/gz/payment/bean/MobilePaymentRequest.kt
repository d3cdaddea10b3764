/*
 * Same shape as FlowPaymentRequest: Gson writes mobileNumber under the key phone, next to
 * flowType.
 */
package com.melvitia.smartyc.gz.payment.bean

import com.google.gson.annotations.SerializedName

data class MobilePaymentRequest(@SerializedName("phone") var mobileNumber: String,
                                var flowType: String)
