package com.melvitia.smartyc.gz.parking.data

//车辆缴费记录结果
data class CarPayListResult(
    var carNo: String? = "渝D12345678",
    var park: String? = "互联网产业园",
    var time: String? = "2018-09-10 10:10",
    var money: String? = "10.00Y"
)
