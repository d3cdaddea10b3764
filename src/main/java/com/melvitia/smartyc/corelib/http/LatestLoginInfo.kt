/*
 * Holds the latest-login details parsed from a TOKEN_INVALID error body.
 */
package com.melvitia.smartyc.corelib.http

data class LatestLoginInfo(
    var createdTime: Long? = null,
    var ip: String? = null,
    var userAgent: String? = null
)
