package com.melvitia.smartyc.gz.buslines.data

/**
 * 公交搜索条目数据
 */
data class SearchBusData(var name: String? = "",
                         var type: String? = "",
                         var time: Long? = null,
                         var isRecord: Boolean? = false)
