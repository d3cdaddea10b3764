package com.melvitia.smartyc.gz.exhibition.bean

/**
 * 图片附件表
 */
data class Pic(
    var id:Int?=null,
    /**
     * 联系id
     */
    var exhibitionId: Int? = null,

    /**
     * 图片地址
     */
    var pictureSrc: String? = null,

    /**
     * 创建时间
     */
    var createdTime: Long? = null,

    /**
     * 创建人
     */
    var createdBy: String? = null


)
