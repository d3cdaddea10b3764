/*
 * Carries a third-party key, type and message, plus a username, for binding accounts.
 */
package com.melvitia.smartyc.gz.personal.bean

data class BindingThirdAccountRequest(
    var thirdKey: String,
    var thirdType: String,
    var thirdMessage: String,
    var username: String
)
