/*
 * Home entry with an Int icon, a name and a description, all required and non-null.
 */
package com.melvitia.smartyc.gz.main.bean

data class HomeService(
    var icon: Int,
    var name: String,
    var desc: String
)
