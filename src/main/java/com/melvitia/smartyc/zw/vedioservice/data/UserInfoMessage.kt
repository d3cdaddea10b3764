package com.melvitia.smartyc.zw.vedioservice.data

/**
 * 消息实体类
 */
class UserInfoMessage(
    var type: Int? = null,
    var account: String? = null,
    var input: String? = null,
    var device: String = "ard"
)
