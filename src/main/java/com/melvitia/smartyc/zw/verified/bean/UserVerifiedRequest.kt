/*
 * Holds a person's identity details and a face image path, all as nullable mutable fields that
 * default to null.
 */
package com.melvitia.smartyc.zw.verified.bean

data class UserVerifiedRequest(
    var realName: String? = null,
    var certNo: String? = null,
    var nation: String? = null,
    var registeredAddr: String? = null,
    var birthday: String? = null,
    var age: String? = null,
    var gender: String? = null,
    var facePath: String? = null
)
