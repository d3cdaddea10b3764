/*
 * Groups a hot and an all list of ServiceClasses, both null by default.
 */
package com.melvitia.smartyc.gz.main.bean

data class ServiceResult (
    var hotServicesList: List<ServiceClasses>? = null,
    var allServicesList: List<ServiceClasses>? = null
)
