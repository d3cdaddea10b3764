/*
 * Holds one optional NoPayDetail, which stays null unless the caller supplies one.
 */
package com.melvitia.smartyc.gz.parking.data

data class CarNumOrder(var noPayDetail: NoPayDetail? = null)
