/*
 * Groups three nullable strings: a start time as text, an advertisement id and a type.
 */
package com.melvitia.smartyc.gz.main.bean

data class Report(
    var startTimeStr: String? = null,
    var advertisementId: String? = null,
    var type: String? = null
)
