/*
 * Holds two nullable, reassignable strings, both null until set.
 */
package com.melvitia.smartyc.gz.main.bean

data class PutAwayHome(
    var putAwayHome: String? = null,
    var appServiceShow: String? = null
)
