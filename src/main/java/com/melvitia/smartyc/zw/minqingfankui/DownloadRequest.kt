package com.melvitia.smartyc.zw.minqingfankui

/**
 * 功能：下载
 */
data class DownloadRequest(
    var feedbackId: Int? = 0
)
