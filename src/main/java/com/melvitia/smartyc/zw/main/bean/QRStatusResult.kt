/*
 * Holds nullable status and type strings, both null by default.
 */
package com.melvitia.smartyc.zw.main.bean

data class QRStatusResult(
        var status: String? = null,
        var type: String? = null
)
