/*
 * Wraps one required, immutable id string, with data-class equality and copy.
 */
package com.melvitia.smartyc.zw.inquiries.bean

data class HandleDetailsRequest(
    val id: String
)
