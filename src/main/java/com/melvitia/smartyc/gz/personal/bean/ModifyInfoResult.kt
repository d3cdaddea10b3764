/*
 * Result of a profile change: the portrait value and its access URL, both nullable.
 */
package com.melvitia.smartyc.gz.personal.bean

data class ModifyInfoResult(
    var headPortrait: String? = null,
    var headPortraitAccessUrl: String? = null
)
