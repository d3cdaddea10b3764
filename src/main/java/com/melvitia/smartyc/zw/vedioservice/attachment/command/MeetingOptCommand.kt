package com.melvitia.smartyc.zw.vedioservice.attachment.command

/**
 * Meeting commands sent between members; value is the command's number on the wire.
 */
enum class MeetingOptCommand(val value: Int) {
    /** The answer of a member that may speak, naming itself. */
    STATUS_RESPONSE(2)
}
