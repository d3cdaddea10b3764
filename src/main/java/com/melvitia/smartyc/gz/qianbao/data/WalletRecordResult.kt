/*
 * Describes one record entry; its strings default to null and type defaults to 0.
 */
package com.melvitia.smartyc.gz.qianbao.data

data class WalletRecordResult(
     var title: String? = null,
     var dateStr: String? = null,
     var money: String? = null,
     var type: Int? = 0,
     var orderNum: String? = null
)
