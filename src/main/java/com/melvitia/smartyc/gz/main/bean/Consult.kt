package com.melvitia.smartyc.gz.main.bean

//首页的资讯专栏数据类
data class Consult(
    var consultId: String? = null,
    var consultName: String? = null
)
