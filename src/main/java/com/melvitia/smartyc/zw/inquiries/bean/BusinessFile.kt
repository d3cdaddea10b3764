/*
 * Holds one file record for a business; all five fields are nullable and default to null.
 */
package com.melvitia.smartyc.zw.inquiries.bean

data class BusinessFile(
    var id: String? = null,
    /**
     * 业务编号
     */
    var businessId: String? = null,
    /**
     * 业务名称
     */
    var businessName: String? = null,
    /**
     * 文件名称
     */
    var businessFileName: String? = null,
    /**
     * 文件路径
     */
    var businessFileUrl: String? = null,
)
