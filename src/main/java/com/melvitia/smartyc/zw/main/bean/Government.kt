/*
 * Holds one government menu entry together with the business items listed under it.
 */
package com.melvitia.smartyc.zw.main.bean

/**
 * Every field defaults to null, so callers must null-check before use.
 */
data class Government(var id:Int? = null,
                      //政府菜单的id
                      var governmentId:Int? = null,
                      //政府菜单的名称
                      var governmentName:String? = null,
                      //小多怎么办
                      var xiaoduoUrl:String? = null,
                      //政府菜单中各项业务
                      var matterList:List<Business>? =null)
