/*
 * Holds one record of item data in a single mutable data class with no behaviour of its own. Every
 * property is a nullable var defaulting to null, so a caller can set any subset by name and must
 * null-check each value it reads.
 */
package com.melvitia.smartyc.zw.main.bean

/**
 * Flag-like fields are Strings, so compare them with string values rather than Int or Boolean.
 * copy() is shallow: a copy shares the same labelList instance. Equality and hashCode cover every
 * property and change when any var is reassigned.
 */
data class HotSearchSkipResult(
    var hotSearchType: String? = null,//热门事项类别
    var nameFuzzy: String? = null,//事项名称
    var dateRangeBegin: String? = null,//起始时间
    var dateRangeEnd: String? = null,//截止时间
    var govPutAway: String? = null,//部门下的事项：1是；0否
    var governmentName: String? = null,//部门名称
    var matterUrl: String? = null,//容灾部署
    var xiaoduoUrl: String? = null,//小多官网
    var copyUrl: String? = null,//容灾部署
    var matterList: String? = null,
    var labelList: MutableList<String>? = null,
    var handleNum: String? = null, //线上办件量
    var favorableRate: String? = null, //办结满意率
    var askTimes: String? = null, //问答次数
    var govIcon: String? = null,//部门图标
    var payAmountStr: String? = null,//办件金额
    var id: Int? = null,
    var governmentId: String? = null,//部门id
    var name: String? = null,//名称
    var status: String? = null,//投放状态：1是；0否
    var serviceType: Int? = null,//类别
    var sort: Int? = null,//排序
    var isUnderService: String? = null,//是否下辖部门事项
    var isRecommend: String? = null,//是否推荐
    var joinType: String? = null,//接入方式
    var isSingleSupplier: String? = null,//是否单独供应商
    var createdTime: Long? = null,
    var createdBy: Long? = null,
    var updateTime: Long? = null,
    var updateBy: Long? = null,
    var clicks: Int? = null,
    var icon: String? = null,
    var interfaceProvider: String? = null,
    var interfaceDesc: String? = null,
    var outerChainProvider: String? = null,
    var outerChainName: String? = null,
    var outerChainAddr: String? = null,
    var putAwayHome: String? = null,
    var putAwayHomeSmallPro: String? = null,
    var putAwayHomeList: String? = null,
    var putAwayHomeSmallProList: String? = null,
    var appServiceShow: String? = null,
    var smallProServiceShow: String? = null,
    var version: String? = null,
    var versionShow: String? = null
)
