/*
 * Immutable data holder for one integer id; equality compares that id.
 */
package com.melvitia.smartyc.zw.main.bean

data class IdRequest(val id: Int)
