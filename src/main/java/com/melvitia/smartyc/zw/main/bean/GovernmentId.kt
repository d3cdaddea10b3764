/*
 * Wraps a single government id, which defaults to 0 rather than null.
 */
package com.melvitia.smartyc.zw.main.bean

data class GovernmentId(var governmentId:Int?=0)
