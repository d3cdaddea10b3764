/*
 * Groups car orders for payment; userAccount defaults to LoginLiveData.account, read at each
 * construction, and channel defaults to 1.
 */
package com.melvitia.smartyc.gz.payment.bean

import com.melvitia.smartyc.gz.login.data.LoginLiveData

data class PayRequest2ParkNew(
        var userAccount: String?=LoginLiveData.account,
    var channel: Int?=1,
    var payType: String?=null,
    var orderList: List<CarOrder>?=null
)
