/*
 * Carries one required, non-null integer id that every constructor call must supply.
 */
package com.melvitia.smartyc.gz.service.bean

data class ServiceRequest(
    var id: Int
) {
}
