package com.melvitia.smartyc.gz.parking.data

/**
 * 通知车主离场的结果：state "1" 已发送，"4" 发送失败，其余为处理中
 */
data class Notify(var state: String? = null)
