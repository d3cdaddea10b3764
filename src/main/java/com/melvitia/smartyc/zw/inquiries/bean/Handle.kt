/*
 * Describes one handled matter at a government office, with its status, channel, current node and
 * sort order.
 */
package com.melvitia.smartyc.zw.inquiries.bean

/**
 * Timestamps are Long here, unlike Government's String ones, and every field defaults to null.
 */
data class Handle(
    var id: String?=null,
    var matterName: String?=null,
    var governmentName: String?=null,
    var orderStatus: String?=null,    // 办件状态
    var channel: String?=null,
    var createdTime: Long?=null,
    var sort: Int?=null,
    var localNodeName: String?=null,   // 当前环节
    var doneTime: Long?=null
)
