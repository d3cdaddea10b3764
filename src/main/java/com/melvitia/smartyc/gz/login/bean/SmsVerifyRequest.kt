/*
 * Bundles mobile, type and verification code; unlike SmsRequest, type defaults to null.
 */
package com.melvitia.smartyc.gz.login.bean

data class SmsVerifyRequest(var mobile: String? = null, var type: String? = null, var verifyCode: String? = null )
