/*
 * Holds the fields of a withdrawal request; account is read from LoginLiveData.account each time
 * an instance is built without an explicit account.
 */
package com.melvitia.smartyc.gz.qianbao.data

import com.melvitia.smartyc.gz.login.data.LoginLiveData

data class TixianShengqingRequest(
    var account: String? = LoginLiveData.account,
    // 提现金额
    var withdrawalCash: Long? = 0,
    var bankNo: String? = null,
    var bankName: String? = null,
    var name: String? = null,
    var phone: String? = null
)
