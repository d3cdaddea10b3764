/*
 * Bundles matter, user matter and step index as strings, all nullable.
 */
package com.melvitia.smartyc.zw.main.bean

data class UploadQRData(
    var matterId: String? = null,
    var userMatterId: String? = null,
    var stepIndex: String? = null
)
