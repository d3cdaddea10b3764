/*
 * Pairs a site name and distance, both strings, with Lines entries.
 */
package com.melvitia.smartyc.gz.buslines.data

data class NearTheSiteData(
    var sitename: String? = null,
    var distance: String? = null,
    var linesList: List<Lines>? = null
)
