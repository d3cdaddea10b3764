/*
 * Holds a nullable second count that defaults to zero rather than null.
 */
package com.melvitia.smartyc.gz.parking.data

data class StopCarNextTimeResult(
        var second: Int?=0
)
