/*
 * Holds a chat room's details as nullable strings, all defaulting to null, so a Chatroom can be
 * built with no arguments.
 */
package com.melvitia.smartyc.zw.main.bean

data class Chatroom(
    var chatroomId: String? = null,
    var imId: String? = null,
    var createdAdmin: String? = null,
    var createdAdminAccId: String? = null,
    var name: String? = null,
    var announcement: String? = null,//群公  放在介绍里面
    var type: String? = null,
    var limitNum: String? = null,
    var paused: String? = null
)
