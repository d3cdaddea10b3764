/*
 * Advertisement record in which every field is nullable and defaults to null, so an instance can
 * be built with no arguments and filled in part. putStartTime and putEndTime give the delivery
 * period.
 */
package com.melvitia.smartyc.gz.main.bean

data class Ad(
        var id: Int? = null,
        /**
         * 广告物料类型
         */
        var type: Int? = null,
        /**
         * 广告位id
         */
        var positionId: Int? = null,
        /**
         * 广告发布者ID
         */
        var advertiserId: Int? = null,

        /**
         *  广告投放开始时间
         */
        var putStartTime: Long? = null,
        /**
         * 广告投放截止时间
         */
        var putEndTime: Long? = null,
        /** 广告标题 */
        var title: String? = null,
        /** 广告内容 */
        var content: String? = null,
        var fileUrl: String? = null,
        var sortNum: Int? = null,
        var dataObj: DataObj? = null
)
