/*
 * Ad response with nullable name, client and code, plus a required, non-null list of Ad entries.
 */
package com.melvitia.smartyc.gz.main.bean

data class AdResult(
    var name: String? = null,
    var client: String? = null,
    var code: String? = null,
    var advertisements: List<Ad>
)
