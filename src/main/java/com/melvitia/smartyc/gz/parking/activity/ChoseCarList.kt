/*
 * Holds an optional list of ToPayCostData entries, null until assigned.
 */
package com.melvitia.smartyc.gz.parking.activity

import com.melvitia.smartyc.gz.parking.data.ToPayCostData

data class ChoseCarList(
    var choseList: List<ToPayCostData>? = null
)
