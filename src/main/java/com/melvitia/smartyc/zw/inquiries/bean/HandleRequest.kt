/*
 * Wraps one required order status string; instances compare by value.
 */
package com.melvitia.smartyc.zw.inquiries.bean

data class HandleRequest(
    val orderStatus: String
)
