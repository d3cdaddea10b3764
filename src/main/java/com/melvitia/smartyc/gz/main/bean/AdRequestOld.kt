package com.melvitia.smartyc.gz.main.bean

/**
 * 首页广告
 */
data class AdRequestOld(
    var source: Int? = 1,
    var position: Int,
    var showArea:String?= "1"
    )
