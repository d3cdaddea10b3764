/*
 * Immutable data holder for one integer matterId, compared by value.
 */
package com.melvitia.smartyc.zw.main.bean

data class MatterRequest(val matterId: Int)
