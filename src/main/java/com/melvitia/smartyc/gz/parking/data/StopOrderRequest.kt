package com.melvitia.smartyc.gz.parking.data

import com.melvitia.smartyc.gz.login.data.LoginLiveData

/**
 * 月卡购买：生成待支付订单的请求。userId 取自构造时的 LoginLiveData.gzid
 */
data class StopOrderRequest(
    var cardId: Int? = null,
    var userMobile: String? = null,
    var money: String? = null,
    var buyNum: Int? = null,
    var carNum: String? = null,
    var userName: String? = null,
    var driveLicense: String? = null,
    var identity: String? = null,
    var sourceTerminal: Int? = null,
    var totalFee: String? = null,
    var userId: String? = LoginLiveData.gzid
)
