/*
 * Wraps one nullable string, msg0, which stays null unless supplied.
 */
package com.melvitia.smartyc.gz.qianbao.data

data class WalletPayResult(
    var msg0: String? = null
)
