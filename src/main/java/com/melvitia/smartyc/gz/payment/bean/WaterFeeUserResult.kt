/*
 * Holds a water-fee account lookup result in nullable string fields that default to null, so an
 * instance can be built with no arguments.
 */
package com.melvitia.smartyc.gz.payment.bean

data class WaterFeeUserResult(
        // 用户地址
        var userAddress: String? = null,

        // 联系电话
        var userPhone: String? = null,

        // 用户属性
        var userAttr: String? = null,

        // 用户名称
        var userName: String? = null,

        var message: String? = null,

        // 用户id
        var userId: String? = null,

        // 剩余用量
        var remaining: String? = null,

        // 水务公司名称
        var waterCompany: String? = null
)
