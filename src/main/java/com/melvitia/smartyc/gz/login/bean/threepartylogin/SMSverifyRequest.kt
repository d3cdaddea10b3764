/*
 * Carries mobile, verification code, third-party key and type, and regisId, all nullable and null
 * by default.
 */
package com.melvitia.smartyc.gz.login.bean.threepartylogin

data class SMSverifyRequest(var mobile: String? = null, var verifyCode: String? = null, var thirdKey: String? = null, var thirdType: String? = null,var regisId: String? = null)
