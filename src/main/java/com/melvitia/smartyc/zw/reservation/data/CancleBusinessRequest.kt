/*
 * Request carrying an id, with cancel set to "Y" unless overridden.
 */
package com.melvitia.smartyc.zw.reservation.data

data class CancleBusinessRequest(
    var id: String? = null,
    var cancel: String? = "Y"
)
