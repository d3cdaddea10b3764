/*
 * Holds a non-null MonthCard list, which must be passed at construction.
 */
package com.melvitia.smartyc.gz.parking.data

data class CardList(var cardList: List<MonthCard>)
