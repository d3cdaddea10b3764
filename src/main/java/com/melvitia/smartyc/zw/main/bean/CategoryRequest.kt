package com.melvitia.smartyc.zw.main.bean

/**
 * Every field has a default, so CategoryRequest() sends clientType 1.
 */
data class CategoryRequest(
    val clientType: Int = 1//1:top 2:middle 3：bottom disEnable
)
