package com.melvitia.smartyc.zw.web

/**
 * @description   接受的类
 */
data class Gongye100Data(
    var projectId: String? = null,
    var projectName: String? = null,
    var times: Long? = null,
    var flaged: Boolean? = false,
    var role: String? = null
)
