/*
 * Holds a log record's fields, together with paging, ordering and grouping fields, in one mutable
 * value with no logic of its own.
 */
package com.melvitia.smartyc.zw.inquiries.bean

/**
 * Every property is nullable and defaults to null, so an instance can be built with no arguments
 * and any field may be absent; equals, hashCode and copy compare the paging fields as well as the
 * record fields.
 */
data class LogList(
    var itemCount: Int? = null,
    var startIndex: Int? = null,
    var pageSize: Int? = null,
    var orderFlag: Int? = null,
    var orderField: String? = null,
    var groupFlag: String? = null,
    var groupField: String? = null,
    var id: Int? = null,
    var userId: Int? = null,
    var createdTime: Long? = null,
    var remark: String? = null,
    var status: String? = null,
    var userBusinessProgressId: String? = null,
    var rejectReason: String? = null,
    var createdTimeStr: String? = null,
    var logNumber: String? = null,
    var receiveId: String? = null,
    var receiveGovernmentId: String? = null,
    var receiveGovernmentName: String? = null,
    var receiveName: String? = null,
    var nickName: String? = null
)
