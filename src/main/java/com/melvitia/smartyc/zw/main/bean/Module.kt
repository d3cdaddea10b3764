/*
 * Data holder where every field is optional: the strings and groups default to null, and expand
 * defaults to false.
 */
package com.melvitia.smartyc.zw.main.bean

data class Module(var name: String? = null, var image: String? = null, var type: String? = null, var value: String? = null, var sort: String? = null,
                  var extra: String? = null, var groups: Groups? = null, var expand: Boolean = false,var xiaoduoUrl:String? = null)
