/*
 * Groups two order numbers with account and password; every field defaults to null.
 */
package com.melvitia.smartyc.gz.qianbao.data

data class WalletPayRequest(
    var orderNum: String? = null,
    var account: String? = null,
    var password: String? = null,
    var carOrderNum: String? = null
)
