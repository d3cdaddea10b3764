package com.melvitia.smartyc.zw.web

/**
 * @description 下载文件  接受返回数据
 */
data class DownData(var name: String? = null, var url: String? = null, var matterName: String? = null)
