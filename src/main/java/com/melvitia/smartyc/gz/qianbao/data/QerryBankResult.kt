package com.melvitia.smartyc.gz.qianbao.data

/**
 * 查询银行结果
 */
data class QerryBankResult(
    var bankName: String? = null
)
