package com.melvitia.smartyc.gz.main.bean

import com.melvitia.smartyc.gz.service.bean.ServiceSupplier

/**
 * banner数据 老版
 *
 * @param type 1.普通banner
 *             2.h5定制化事件，具体事件取决于AdDetailUrl
 *             3.服务大厅
 *             4.App活动详情
 */
data class AdOld(
    var title: String? = null,//标题
    var content: String? = null,
    var fileUrl: String? = null,//图片url
    var type: Int? = null,//跳转协议
    var detailUrl: String? = null,//跳转链接
    var serviceLevel: String? = null,
    var serviceName: String? = null,
    var serviceType: ServiceClasses? = null,
    var services: Service? = null,
    var position: Int? = null,
    var servicesSupplier: ServiceSupplier? = null
)
