/*
 * Data holder pairing a client type that defaults to 1 with an optional enter string.
 */
package com.melvitia.smartyc.zw.main.bean

data class HotSearchListRequest (var clientType: Int = 1, var enter: String? = null)
