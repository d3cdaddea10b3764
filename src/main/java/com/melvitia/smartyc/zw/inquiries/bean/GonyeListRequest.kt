/*
 * Wraps a single optional status value, which stays null unless set.
 */
package com.melvitia.smartyc.zw.inquiries.bean

data class GonyeListRequest(
    var status:Int?=null
)
