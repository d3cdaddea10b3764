/*
 * One car entry with plate, owner and month-card dates; monthCard and isCheck default to false.
 */
package com.melvitia.smartyc.gz.parking.data

data class CarNumList(
    var id: String? = null,
    var userId: String? = null,
    var carNum: String? = null,
    var createTime: String? = null,
    var monthCard: Boolean? = false,
    var startTime: String? = null,
    var endTime: String? = null,
    var isCheck: Boolean? = false,
)
