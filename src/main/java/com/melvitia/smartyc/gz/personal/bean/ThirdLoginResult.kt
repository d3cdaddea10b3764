/*
 * Holds a nullable list of ThirdLogin entries that defaults to null.
 */
package com.melvitia.smartyc.gz.personal.bean

data class ThirdLoginResult(
    var accountList: List<ThirdLogin>? = null
)
