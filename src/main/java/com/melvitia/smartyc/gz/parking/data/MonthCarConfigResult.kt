/*
 * Holds a title, a description, a url and a string list, each nullable and defaulting to null.
 */
package com.melvitia.smartyc.gz.parking.data

data class MonthCarConfigResult(
    var title: String? = null, // 标题
    var describle: String? = null,// 描述
    var url: String? = null,
    var list: List<String>? = null
)
