/*
 * Carries a single nullable jumpParam string, which stays null unless set.
 */
package com.melvitia.smartyc.gz.parking.data

data class PayAndCarStopRequest(
        var jumpParam: String? = null
)
