/*
 * Carries one page of list entries and the last page number; the list can be null.
 */
package com.melvitia.smartyc.zw.reservation.ddata

data class YuyuePaiduiListResult(
        var lastPage: Int? = 1,
        var list: MutableList<YuyuePaiduiList>? = null
)
