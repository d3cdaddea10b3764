/*
 * Groups nullable id, name, icon and URL fields for a business entry. Every field defaults to null
 * except span, which defaults to 0.
 */
package com.melvitia.smartyc.zw.main.bean

data class Business(
    var id: Int? = null,
    var matterId: Int? = null,
    var govid: Int? = null,
    var govname: String? = null,
    var governmentName: String? = null,
    var name: String? = null,
    var mattername: String? = null,
    var xiaoduoUrl: String? = null,
    var xiaoduourl: String? = null,
    var governmentId: String? = null,
    var matterIcon: String? = null,
    var span: Int = 0
)
