/*
 * Holds a nullable verify flag and Int registResult, while user is a required non-null
 * LoginResult.
 */
package com.melvitia.smartyc.gz.login.bean.threepartylogin

import com.melvitia.smartyc.gz.login.bean.LoginResult

data class SMSverifyResult(var verifyCodeResult: Boolean? = null, var registResult:Int? = null, var user: LoginResult)
