package com.melvitia.smartyc.zw.inquiries.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One handled matter of the user (the "matter" of HandleDetails). Amounts are in the unit the
 * server sends; times are milliseconds. Parcelable, so it can be handed to the download screen.
 */
@Parcelize
data class Business(
    var id: String? = null,
    var matterId: String? = null,
    var matterName: String? = null,
    var orderNo: String? = null,
    var orderStatus: String? = null,
    var localNodeName: String? = null,
    var currentMatterNodeId: String? = null,
    var createdTime: Long? = null,
    var doneTime: Long? = null,
    var pullTime: Int? = null,
    var payAmount: Int? = null,
    var hasPayAmount: Int? = null,
    var payRemark: String? = null,
    var dataCheckFlag: String? = null,
    var dataStatus: String? = null,
    var refundStatus: String? = null
) : Parcelable
