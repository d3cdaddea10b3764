package com.melvitia.smartyc.zw.vedioservice.data

/**
 * 消息实体类
 */
class JsonStrINPUT(
    var type: Int? = null,
    var input: String? = null,
    var old_content: String? = null
)
