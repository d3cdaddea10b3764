package com.melvitia.smartyc.zw.message_board.data

/**
 * A comment on a post (noteId). type 1 comments anonymously, anything else under the real name.
 * Every field defaults to null, so fields can be set one by one.
 */
data class TucaoPinglunRequest(
        var type: Int? = null,
        var userId: String? = null,
        var name: String? = null,
        var content: String? = null,
        var noteId: String? = null
)
