/*
 * Holds one nullable string value, which defaults to null.
 */
package com.melvitia.smartyc.gz.main.bean

data class HomeTitle(
    var value: String? = null
)
