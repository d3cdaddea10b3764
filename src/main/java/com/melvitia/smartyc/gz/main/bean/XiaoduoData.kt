/*
 * Pairs a nullable list of XiaoduoParam with a nullable list of strings.
 */
package com.melvitia.smartyc.gz.main.bean

data class XiaoduoData(
    var smartParam: List<XiaoduoParam>? = null,
    var resultList: List<String>? = null
)
