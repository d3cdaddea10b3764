/*
 * Holds only a nullable phone string, which defaults to null when omitted.
 */
package com.melvitia.smartyc.gz.qianbao.data

data class WalletRecordRequest(
    var phone:String? = null
)
