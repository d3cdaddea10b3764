/*
 * Request body pairing a mobile number, which Gson writes under the key phone, with a flowType.
 */
package com.melvitia.smartyc.gz.payment.bean

import com.google.gson.annotations.SerializedName

data class FlowPaymentRequest(@SerializedName("phone")
                              var mobileNumber: String,
                              var flowType: String)
