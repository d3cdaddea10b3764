/*
 * Wraps one required code string that, unlike the other beans, has no default and cannot be
 * reassigned.
 */
package com.melvitia.smartyc.zw.main.bean

data class HomeDataRequest(val code: String)
