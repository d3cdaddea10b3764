package com.melvitia.smartyc.zw.minqingfankui

/**
 * 功能：下载结果
 */
data class DownloadResult(
    //链接
    var url: String? = null,
    //名称
    var name: String? = null,
)
