/*
 * Both boolean flags default to false, while role and time default to null.
 */
package com.melvitia.smartyc.zw.inquiries.bean

data class GonyeStatus(
    var flaged:Boolean?=false,
    var permitted:Boolean?=false,
    var role:String?=null,
    var time:Long?=null
)
