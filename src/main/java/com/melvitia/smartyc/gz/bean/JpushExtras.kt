/*
 * Nullable, mutable push-message extras; only create_time defaults to 0 instead of null.
 */
package com.melvitia.smartyc.gz.bean

data class JpushExtras(
        var msgType: String? = null,
        var mesg_push_id: String? = null,
        var create_time: Long? = 0,
        var userId: String? = null,
        var userBusinessProgressId: String? = null
)
