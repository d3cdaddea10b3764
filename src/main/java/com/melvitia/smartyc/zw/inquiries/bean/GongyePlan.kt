/*
 * Every field has a fixed literal default, so a no-argument instance has status 0 and non-null
 * text throughout.
 */
package com.melvitia.smartyc.zw.inquiries.bean

data class GongyePlan(
    var status:Int?=0,
    var title:String?="重庆智能工程职业学院项目",
    var xuhao:String?="13800000000",
    var yuanqu:String?="凤凰湖园区",
    var time:String?="2019.3.13 - 2019.06.20",
    var mishu:String?="张三"
)
