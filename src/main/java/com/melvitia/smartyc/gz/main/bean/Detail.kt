package com.melvitia.smartyc.gz.main.bean

//详情页的详情数据类
data class Detail(
    var telphone: String? = null,
    var address: String? = null,
    var x: String? = null,
    var y: String? = null,
    var detailContent: String? = null,
    var contentUrl:String? = null
)
