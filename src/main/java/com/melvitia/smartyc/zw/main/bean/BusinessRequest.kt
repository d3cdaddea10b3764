/*
 * Holds request fields where putAway defaults to "Y" and the other three default to null.
 */
package com.melvitia.smartyc.zw.main.bean

data class BusinessRequest(
    var putAway: String = "Y",
    var putAwayHome: String? = null,
    var governmentId: String? = null,
    var name: String? = null
)
