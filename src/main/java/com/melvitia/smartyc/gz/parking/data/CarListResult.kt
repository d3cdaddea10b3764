/*
 * Wraps the car list, which is required and never null.
 */
package com.melvitia.smartyc.gz.parking.data

data class CarListResult(
    var carNumList: List<CarNumList>
)
