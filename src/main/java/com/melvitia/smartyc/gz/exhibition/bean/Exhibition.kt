/*
 * Describes one exhibition as a record whose every property is nullable, mutable and defaults to
 * null, so an empty instance can be created and then filled in field by field.
 */
package com.melvitia.smartyc.gz.exhibition.bean

/**
 * As a data class, its equals, hashCode, toString and copy cover all 23 constructor properties,
 * picList included.
 */
data class Exhibition(
    var id:Int? = null,
    var serviceId:Int? = null,
    var sort:Int? = null,
    var name:String? = null,
    var status:String? = null,
    var icon:String? = null,
    var openTime:String? = null,
    var chargeType:String? = null,
    var price:String? = null,
    var linkmanName:String? = null,
    var linkmanPhone:String? = null,
    var linkmanAddr : String? = null,
    var createdTime:Long? = null,
    var createdBy:String? = null,
    var updateTime:String? = null,
    var updateBy:String? = null,
    var clicks:String? = null,
    var serviceDetail:String? = null,
    var bespeak:String? = null,
    var lng:Double? = null,
    var lat:Double? = null,
    var supplierImgs:String? = null,
    var picList:List<Pic>? = null
)
