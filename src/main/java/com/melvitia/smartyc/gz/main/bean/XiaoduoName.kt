/*
 * Wraps a single name string that stays null unless set.
 */
package com.melvitia.smartyc.gz.main.bean

data class XiaoduoName(
    var name: String? = null
)
