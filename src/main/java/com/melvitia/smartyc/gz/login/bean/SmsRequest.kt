/*
 * Carries a nullable mobile and type, where type defaults to the string "1".
 */
package com.melvitia.smartyc.gz.login.bean

data class SmsRequest(var mobile: String? = null, var type: String? = "1")
