/*
 * Holds four Category lists, c1 through c4, each nullable and null by default.
 */
package com.melvitia.smartyc.zw.main.bean

data class HomeCategory(
        var c1: List<Category>? = null,
        var c2: List<Category>? = null,
        var c3: List<Category>? = null,
        var c4: List<Category>? = null
)
