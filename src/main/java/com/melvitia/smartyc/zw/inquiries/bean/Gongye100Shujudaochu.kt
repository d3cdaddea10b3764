/*
 * Pairs a file name with its URL; both are nullable strings.
 */
package com.melvitia.smartyc.zw.inquiries.bean

data class Gongye100Shujudaochu(
    var fileName: String? = null,
    var url: String? = null,
)
