/*
 * Wraps a nullable MmonthCardRecord list, so readers must handle null as well as empty.
 */
package com.melvitia.smartyc.gz.parking.data

data class CardListRecord(var cardList: List<MmonthCardRecord>? = null)
