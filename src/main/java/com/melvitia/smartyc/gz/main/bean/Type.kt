/*
 * Pairs a nullable type string with a read-only app value that defaults to "T".
 */
package com.melvitia.smartyc.gz.main.bean

data class Type(var type: String? = null, val app: String = "T")
