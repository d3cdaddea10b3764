/*
 * Immutable holder for one required userId, kept as a string rather than a number.
 */
package com.melvitia.smartyc.gz.personal.bean

data class VerifiedRequest(
    val userId: String
)
