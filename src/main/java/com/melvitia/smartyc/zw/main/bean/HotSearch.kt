package com.melvitia.smartyc.zw.main.bean

/**
 * hotSearchType picks the branch in route(); only 1, 2 and 3 act.
 */
data class HotSearch(
    var id: Long?=0,// 主键
    var hotSearchType: Int?=null,//搜索类型
    var governmentId: String?=null,//政务办理id
    var matterId: String?=null,//政务办理 事项id
    var serviceTypeId: String?=null,//服务机构类型id
    var servicesId: String?=null,
    var url: String?=null,//跳转链接
    var name: String?=null//标题
)
