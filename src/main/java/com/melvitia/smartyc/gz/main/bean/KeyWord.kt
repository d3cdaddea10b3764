/*
 * Carries a nullable, reassignable keyword string and a fixed fromType that defaults to "1".
 */
package com.melvitia.smartyc.gz.main.bean

data class KeyWord(
    var keyWord: String? = null,
    val fromType: String = "1"
)
