/*
 * Wraps one nullable list of AdOld entries, which defaults to null.
 */
package com.melvitia.smartyc.gz.main.bean

data class AdResultOld(
    var adList: List<AdOld>? = null
)
