/*
 * Wraps a single required username string, which cannot be null.
 */
package com.melvitia.smartyc.gz.personal.bean

data class ThirdLoginRequest(
    var username: String
)
