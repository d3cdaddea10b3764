/*
 * Groups a nullable outer URL, Consult, Service0 and Detail, each defaulting to null.
 */
package com.melvitia.smartyc.gz.main.bean

data class DataObj(
    var outerUrl: String? = null,
    var consult: Consult? = null,
    var service: Service0? = null,
    var detail: Detail? = null
)
