/*
 * Pairs a status label with a resolved color int, as built by getStatus.
 */
package com.melvitia.smartyc.gz.personal.bean

data class OrderStatus(var status: String, var color: Int)
