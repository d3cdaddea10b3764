/*
 * Wraps one nullable Boolean result that defaults to false rather than null.
 */
package com.melvitia.smartyc.gz.login.bean

data class Result(var result: Boolean? = false)
