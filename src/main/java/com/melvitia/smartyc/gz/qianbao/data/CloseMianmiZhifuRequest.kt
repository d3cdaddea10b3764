package com.melvitia.smartyc.gz.qianbao.data

import com.melvitia.smartyc.gz.login.data.LoginLiveData

/**
 * 关闭免密支付请求bean
 */
data class CloseMianmiZhifuRequest(
    var account: String? = LoginLiveData.account,
    var type: String? = null,//缴费类型
    var money: String? = null,//累计支付上线
    var isOpen: String? = "0",//是否开启免密支付
    var password: String? = null,//支付密码
    var num: String? = null//每月支付金额
)
