/*
 * Carries an optional LatestLoginInfo, defaulting to null.
 */
package com.melvitia.smartyc.corelib.http

data class ErrBody(
    var latestLoginInfo: LatestLoginInfo? = null
)
