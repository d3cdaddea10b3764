package com.melvitia.smartyc.zw.reservation.data

/**
 * @param list 子节点集合.
 */
data class BusinessYuyue(
    var typeName: String? = null,
    var list: List<BusinessYuyueDetal>? = null,
    var typeCode: String? = null
)
