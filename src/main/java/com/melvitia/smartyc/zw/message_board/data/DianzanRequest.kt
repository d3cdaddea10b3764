/*
 * Request data for a thumbs-up action; the comment, user and note ids are strings.
 */
package com.melvitia.smartyc.zw.message_board.data

data class DianzanRequest(
        var thumbsUp: Boolean? =null,
        var thumbsType: Int? =null,
        var commentId: String? =null, //评论id
        var userId: String? =null,   //用户id
        var noteId: String? =null    //笔记id
)
