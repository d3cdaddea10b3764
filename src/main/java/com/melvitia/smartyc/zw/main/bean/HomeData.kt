/*
 * Pairs a name and image string with a list of Module entries, all null by default.
 */
package com.melvitia.smartyc.zw.main.bean

data class HomeData(
    var name:String? = null,
    var image:String? = null,
    var modules:List<Module>? = null
)
