/*
 * Holds one service supplier record as mutable, nullable properties that default to null, so an
 * instance can be created empty and filled later, with nested area and picture lists.
 */
package com.melvitia.smartyc.gz.service.bean

/**
 * Equality, hashCode and copy cover all nineteen properties, so changing a field changes the hash
 * of an instance already used as a set or map key.
 */
data class ServiceSupplier(
    var id: Int? = null,
    var serviceId: Int? = null,
    var sort: Int? = null,
    var name: String? = null,
    var isExhibitionPic: String? = null,
    var linkmanName: String? = null,
    var linkmanPhone: String? = null,
    var linkmanAddr: String? = null,
    var serviceName: String? = null,
    var icon: String? = null,
    var createdTime: Long? = null,
    var createdBy: String? = null,
    var serviceDetail: String? = null,
    var supplierImgs: String? = null,
    var supplierAreas: String? = null,
    var lng: Double? = null,
    var lat: Double? = null,
    var areaList: List<ServiceArea>? = null,
    var picList: List<ServicePic>? = null,
)
