package com.melvitia.smartyc.zw.vedioservice.data

/**
 * 消息实体类
 */
class JsonStrComplain4Info(
    var type: Int? = null,
    var input: String? = null,
    var device: String = "ard "
)
