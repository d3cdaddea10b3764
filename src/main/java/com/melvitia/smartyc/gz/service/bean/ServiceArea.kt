/*
 * Pairs a supplier id with an area id and its names; every field defaults to null.
 */
package com.melvitia.smartyc.gz.service.bean

data class ServiceArea(
    var id: Int? = null,
    var supplierId: Int? = null,
    var areaId: Int? = null,
    var areaFullName: String? = null,
    var areaShortName: String? = null,
    var createdTime: String? = null,
    var createdBy: String? = null
) {
}
