/*
 * Immutable pair of a notifyId string and a Long id; SettingViewModel carries it in
 * notifyIdLiveData.
 */
package com.melvitia.smartyc.gz.personal.bean

data class VerifiedResultData(
    val notifyId: String,
    val id: Long
)
