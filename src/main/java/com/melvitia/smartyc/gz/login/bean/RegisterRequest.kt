package com.melvitia.smartyc.gz.login.bean

/**
 * regisId is the push registration id; regCode, the company invitation code, may be omitted.
 */
open class RegisterRequest(
    var mobile: String? = null,
    var verifyCode: String? = null,
    var regisId: String? = null,
    var password: String? = null,
    var regCode: String? = null
)
