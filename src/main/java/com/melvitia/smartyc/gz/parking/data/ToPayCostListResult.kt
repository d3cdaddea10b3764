package com.melvitia.smartyc.gz.parking.data

//停车>>待缴费车辆列表

data class ToPayCostListResult(
     var noPayList:MutableList<ToPayCostData>? = null
)
