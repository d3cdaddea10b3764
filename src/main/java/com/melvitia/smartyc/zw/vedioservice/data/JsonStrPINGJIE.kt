package com.melvitia.smartyc.zw.vedioservice.data

/**
 * 消息实体类
 */
class JsonStrPINGJIE(
    var type: Int? = null,
    var attitude_of_customer_service: Int? = null,//服务态度
    var service_quality: Int? = null,//服务质量
    var handling_speed: Int? = null,//处理速度
    var platform_service: Int? = null,//平台服务
    var input: String? = null
)
