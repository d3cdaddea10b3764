/*
 * Carries a required username and password, plus an optional regisId that defaults to null.
 */
package com.melvitia.smartyc.gz.login.bean

data class LoginRequest(
        var username: String,
        var password: String,
        var regisId: String? = null
)
