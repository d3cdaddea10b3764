package com.melvitia.smartyc.gz.qianbao.data

/**
 * 开通钱包 请求bean
 */
data class OpenWalletRequest(
    var account: String? = null,
    var verifyCode: String? = null,//验证码
    var password: String? = null//交易密码
)
