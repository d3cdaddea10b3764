package com.melvitia.smartyc.zw.main.bean

/**
 * type and source default to 1; the id fields default to null.
 */
data class GovConsultLog(
    var governmentId: String? = null,
    var type: Int? = 1,//1：咨询 2：办件（导入事项的id）
    var source: Int? = 1,//3:不成功 清除session 2：角色定位 1:政府
    var userAccountId: String? = null,

)
