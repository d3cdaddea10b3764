package com.melvitia.smartyc.gz.qianbao.data

/**
 * 免密支付列表 结果
 */
data class MianmiListResult(
    var id: String? = null,
    var account: String? = null,
    var type: String? = null,
    var money: String? = null,//累计支付金额
    var isOpen: Int? = 0,
    var password: String? = null,
    var time: String? = null//支付时间
)
