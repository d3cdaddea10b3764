/*
 * Holds driving licence and identity card values, each null when absent.
 */
package com.melvitia.smartyc.gz.parking.data

data class BackUrl(
    /**
     * 行驶证
     */
    var driveLicense: String? = null,
    /**
     * 身份证
     */
    var identity: String? = null
)
