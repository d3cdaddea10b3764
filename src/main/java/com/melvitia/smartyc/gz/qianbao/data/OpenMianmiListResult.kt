package com.melvitia.smartyc.gz.qianbao.data

/**
 * 开启免密结果
 */
data class OpenMianmiListResult(
    var type: String? = null,//缴费类型
    var num: String? = null//金额
)
