package com.melvitia.smartyc.zw.vedioservice.data

/**
 * 消息实体类
 */
class JsonStrComplain(
    var type: Int? = null,
    var input: String? = null
)
