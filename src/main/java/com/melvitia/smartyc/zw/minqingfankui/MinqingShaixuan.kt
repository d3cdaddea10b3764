/*
 * Carries optional domain and type lists, both null when not supplied.
 */
package com.melvitia.smartyc.zw.minqingfankui

data class MinqingShaixuan(
    var domains: List<Domain>?=null,
    var types: List<Type>?=null
)
