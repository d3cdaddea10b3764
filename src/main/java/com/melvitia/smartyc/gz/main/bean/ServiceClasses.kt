package com.melvitia.smartyc.gz.main.bean

/**
 * 全部菜单
 */
data class ServiceClasses(
    var id : Int=0, var type : String?=null,
    var status : String?=null, var sort : String?=null,
    var recommend : String?=null, var createdTime : String?=null,
    var createdBy : String?=null,  var updateTime : String?=null,
    var updateBy : String?=null, var typeCount : String?=null,
    var fullType : String?=null, var servicesList:List<Service>?=null
)
