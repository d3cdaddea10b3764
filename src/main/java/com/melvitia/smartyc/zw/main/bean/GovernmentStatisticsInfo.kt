/*
 * Carries display statistics for one government, with counts and rate kept as strings defaulting
 * to "0".
 */
package com.melvitia.smartyc.zw.main.bean

import com.google.gson.annotations.SerializedName

data class GovernmentStatisticsInfo(
    var governmentId:String? = null,
    var governmentName:String? = null,
    var handleNum: String? = "0",
    var favorableRate:String? = "0",
    var askTimes:String? = "0",
    @SerializedName("govIcon")
    var icon: String? = null
)
