/*
 * Links a picture source to a supplier; all fields are nullable and default to null.
 */
package com.melvitia.smartyc.gz.service.bean

data class ServicePic(
    var id: Int? = null,
    var supplierId: Int? = null,
    var pictureSrc: String? = null,
    var createdTime: String? = null,
    var createdBy: String? = null
) {
}
