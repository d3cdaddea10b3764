/*
 * Carries mobile, verifyCode and newPassword together; all three are required and non-null.
 */
package com.melvitia.smartyc.gz.login.bean

data class ForgetRequest(var mobile: String,
                         var verifyCode: String,
                         var newPassword: String
)
