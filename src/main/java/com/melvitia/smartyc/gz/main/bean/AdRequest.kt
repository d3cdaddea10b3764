/*
 * Request body holding one nullable list of option strings, null by default.
 */
package com.melvitia.smartyc.gz.main.bean

data class AdRequest(
    var options: List<String>?=null
)
