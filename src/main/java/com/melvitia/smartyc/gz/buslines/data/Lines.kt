/*
 * Wraps one nullable line string, defaulting to null.
 */
package com.melvitia.smartyc.gz.buslines.data

data class Lines(var line: String? = null)
