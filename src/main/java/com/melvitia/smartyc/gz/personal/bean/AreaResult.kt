/*
 * Holds an area's numeric id and display name, both nullable and defaulting to null.
 */
package com.melvitia.smartyc.gz.personal.bean

data class AreaResult(var areaId: Int? = null, var areaName: String? = null)
