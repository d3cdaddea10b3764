/*
 * Holds an address record; username is required, and every other field is nullable and defaults to
 * null.
 */
package com.melvitia.smartyc.gz.login.bean

data class Address(
        var id: Int? = null,
        var isfirst: String? = null,
        var mobile: String? = null,
        var postno: String? = null,
        var receiver: Int? = null,
        var user: Int? = null,
        var username: String
)
