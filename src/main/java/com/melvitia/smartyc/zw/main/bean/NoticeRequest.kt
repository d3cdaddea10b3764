/*
 * Holds one required, non-null matterId for a notice request.
 */
package com.melvitia.smartyc.zw.main.bean

data class NoticeRequest(
        var matterId: Int
)
