/*
 * Wraps a single nullable order number, which is null by default.
 */
package com.melvitia.smartyc.zw.zhongjiefuwu

data class ZhongjieOrderResult(
    var orderNum:String? = null //订单号
)
