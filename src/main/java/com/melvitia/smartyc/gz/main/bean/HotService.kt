/*
 * Wraps a required, non-null list of ServiceClasses with no default.
 */
package com.melvitia.smartyc.gz.main.bean

data class HotService(
    var hotServicesList: List<ServiceClasses>
)
