package com.melvitia.smartyc.zw.vedioservice.data

/**
 * 消息实体类
 */
data class JsonMessageCallBack(
    var type: Int? = null,

    var userEventId: String? = null,

    var callbackBooleanResult: Boolean? = null
)
