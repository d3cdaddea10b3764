/*
 * Carries one message; only type has a non-null default, "text".
 */
package com.melvitia.smartyc.zw.inquiries.bean

data class GongyeMessage(
    var userMatterId:String?=null,
    var content:String?=null,
    var type:String?="text"
)
