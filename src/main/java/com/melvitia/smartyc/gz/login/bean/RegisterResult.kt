/*
 * Holds registration and verification flags, both false by default, plus a nullable user.
 */
package com.melvitia.smartyc.gz.login.bean

data class RegisterResult(
    var registerResult: Boolean = false,
    var verifyCodeResult: Boolean = false,
    var user: LoginResult? = null
)
