/*
 * Carries one recommended matter and its government; every field defaults to null.
 */
package com.melvitia.smartyc.zw.main.bean

data class Recommend(
    var matterId: Int? = null,
    var governmentId: Int? = null,
    var govName: String? = null,
    var matterName: String? = null,
    var xiaoduoUrl: String? = null,
)
