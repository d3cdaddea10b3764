package com.melvitia.smartyc.gz.qianbao.data

import com.melvitia.smartyc.gz.login.data.LoginLiveData

/**
 * 免密支付列表
 */
data class OpenMianmiListRequest(
    var account: String? = LoginLiveData.account,
    var type: String? = null//缴费类型
)
