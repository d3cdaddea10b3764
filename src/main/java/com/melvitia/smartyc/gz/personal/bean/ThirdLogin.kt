/*
 * Mutable data holder for one account entry; every field is nullable and defaults to null.
 */
package com.melvitia.smartyc.gz.personal.bean

data class ThirdLogin(
    var id: Int? = null,
    var thirdType: String? = null,
    var thirdMessage: String? = null
)
