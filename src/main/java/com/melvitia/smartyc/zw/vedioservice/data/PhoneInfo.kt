package com.melvitia.smartyc.zw.vedioservice.data

/**
 * 消息实体类
 */
class PhoneInfo(
    var type: Int? = 111,//111
    var voice: Int? = null,//声音大小
    var signal: Int? = null,//信号强度
    var openAudio: Boolean? = false//声音是否打开
)
