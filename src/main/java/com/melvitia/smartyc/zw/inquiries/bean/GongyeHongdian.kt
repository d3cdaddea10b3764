/*
 * Carries one nullable userMatterId typed Int, whereas Evaluated stores it as String.
 */
package com.melvitia.smartyc.zw.inquiries.bean

data class GongyeHongdian(
    var userMatterId:Int?=null
)
