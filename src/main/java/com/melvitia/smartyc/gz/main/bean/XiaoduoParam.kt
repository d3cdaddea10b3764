/*
 * Holds four nullable strings and a removeTopBar flag that defaults to true but may also be null.
 */
package com.melvitia.smartyc.gz.main.bean

data class XiaoduoParam(
    var src: String? = null,
    var channel_id: String? = null,
    var key: String? = null,
    var url: String? = null,
    var removeTopBar: Boolean? = true
)
