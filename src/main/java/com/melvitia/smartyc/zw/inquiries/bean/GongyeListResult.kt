/*
 * Holds one project record with fourteen nullable properties that all default to null, so it can
 * be built with no arguments; times are Long values, while land area and investment are strings.
 */
package com.melvitia.smartyc.zw.inquiries.bean

data class GongyeListResult(
    var id:Int?=null,
    var projectName:String?=null,
    var projectNo:String?=null,
    var projectSecretaryName:String?=null,
    var beginTime:Long?=null,
    var ownPark:String?=null,
    var flaged:Boolean?=null,
    var times:Long?=null,
    var overTime:Long?=null,
    var childEndTime:Long?=null,
    var status:Int?=null,
    var landArea:String?=null,
    var totalInvestment:String?=null,
    var ownerUnit:String?=null
)
