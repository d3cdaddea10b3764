/*
 * Holds a name, a description, an Int icon and a url, all nullable.
 */
package com.melvitia.smartyc.zw.main.bean

data class OtherService(
        var name: String? = null,
        var desc: String? = null,
        var icon: Int? = null,
        var url: String? = null)
