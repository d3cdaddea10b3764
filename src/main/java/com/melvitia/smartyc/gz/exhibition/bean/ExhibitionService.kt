package com.melvitia.smartyc.gz.exhibition.bean

/**
 * 展厅服务
 */
data class ExhibitionService(
    var id: Int? = null,
    /**
     * 名称
     */
    var serviceName: String? = null,

    /**
     * 类型
     */
    var serviceType: String? = null,

    /**
     * 排序
     */
    var sort: Int? = null,

    /**
     * 状态
     */
    var status: String? = null,

    /**
     * 是否推荐
     */
    var isRecommend: String? = null,

    /**
     * 图标
     */
    var icon: String? = null,

    /**
     * 创建时间
     */
    var createdTime: String? = null,

    /**
     * 创建人
     */
    var createdBy: String? = null,

    /**
     * 更新时间
     */
    var updateTime: String? = null,

    /**
     * 更新人
     */
    var updateBy: String? = null
)
