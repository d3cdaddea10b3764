/*
 * Wraps an optional Apk; apk stays null unless a value is assigned.
 */
package com.melvitia.smartyc.gz.update.bean

data class UpdateInfo(
    var apk: Apk?=null,
)
