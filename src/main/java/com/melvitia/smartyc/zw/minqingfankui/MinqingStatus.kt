/*
 * Four nullable permission flags, each false unless set otherwise.
 */
package com.melvitia.smartyc.zw.minqingfankui

data class MinqingStatus(
    var flaged: Boolean?=false,
    var permitted: Boolean?=false,
    var canExported: Boolean?=false,
    var canInserted: Boolean?=false
)
