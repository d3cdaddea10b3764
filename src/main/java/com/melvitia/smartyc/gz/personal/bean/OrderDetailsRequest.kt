/*
 * Carries the non-null order number and user ID for a details request.
 */
package com.melvitia.smartyc.gz.personal.bean

data class OrderDetailsRequest(
        var orderNum: String,
        var userId: String
)
