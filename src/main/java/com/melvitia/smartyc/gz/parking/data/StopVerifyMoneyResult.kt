package com.melvitia.smartyc.gz.parking.data

//停车>>精确拓客，结果验证
data class StopVerifyMoneyResult(
     var total_arrears: Double? = 0.0,
     var amount:Double? =0.0
)
