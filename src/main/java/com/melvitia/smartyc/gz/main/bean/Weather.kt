/*
 * Holds five non-null strings with no defaults, so every field must be passed when constructing.
 */
package com.melvitia.smartyc.gz.main.bean

data class Weather (
    var area: String,
    var desc: String,
    var degrees: String,
    var date: String,
    var week:String,
)
