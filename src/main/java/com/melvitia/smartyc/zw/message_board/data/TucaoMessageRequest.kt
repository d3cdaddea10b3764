package com.melvitia.smartyc.zw.message_board.data

/**
 * Every field defaults to null, so any field left unset stays null.
 */
data class TucaoMessageRequest constructor(
    var type:Int? = null,                     //  int 请求笔记类型
    var listSize:Int? = null,                    //   int 请求消息列表长度
    var listType:Int? = null,                     //   int 请求消息列表长度类型
    var afterId:Long? = null,                     //  long 请求消息列表id
    var userId:String? = null,                  //   string  查自己的id
)
