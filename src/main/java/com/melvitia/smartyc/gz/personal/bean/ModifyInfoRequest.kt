/*
 * Profile change request whose portrait, nickname and region fields all default to null.
 */
package com.melvitia.smartyc.gz.personal.bean

data class ModifyInfoRequest(
    var headPortraitBase64: String? = null,
    var nickname: String? = null,
    var province: String? = null,
    var city: String? = null,
    var district: String? = null
)
