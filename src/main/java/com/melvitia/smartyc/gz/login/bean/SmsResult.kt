/*
 * Holds a nullable send flag and description, both null until assigned.
 */
package com.melvitia.smartyc.gz.login.bean

data class SmsResult(var sendResult: Boolean? = null, var desc: String? = null)
