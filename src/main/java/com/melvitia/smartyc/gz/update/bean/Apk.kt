/*
 * Describes one APK release; every property has a default, so Apk() can be built with no
 * arguments.
 */
package com.melvitia.smartyc.gz.update.bean

data class Apk(
    var id: Int?=null,
    var versionCode: Int=0,
    var versionName: String?=null,
    var remarks: String?=null,
    var path: String?=null,
    var createTime: Long?=null,
    var forcedUpdate: String?=null,
    var fileSize:Long?=null
)
