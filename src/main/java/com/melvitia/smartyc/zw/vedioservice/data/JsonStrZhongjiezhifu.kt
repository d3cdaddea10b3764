package com.melvitia.smartyc.zw.vedioservice.data

/**
 * 消息实体类
 */
data class JsonStrZhongjiezhifu(
    var type: Int? = null,
    var payName: String? = null,
    var money: Double? = null,
    var orderNo: String? = null
)
