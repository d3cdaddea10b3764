/*
 * Holds three optional strings, each null unless set, with no other behaviour.
 */
package com.melvitia.smartyc.gz.main.bean

data class ServiceRequest0(
    var putAwayHome:String? = null,
    var putAwayHomeList:String? = null,
    var appServiceShow:String? = null
)
