/*
 * Request body holding a list of Report entries, which defaults to null rather than an empty list.
 */
package com.melvitia.smartyc.gz.main.bean

data class ADdateUpRequest(
        var reports: List<Report>? = null
)
