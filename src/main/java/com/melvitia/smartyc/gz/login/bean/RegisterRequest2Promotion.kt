package com.melvitia.smartyc.gz.login.bean

/**
 * 推广商注册：与注册相同，regCode 为推广码
 */
class RegisterRequest2Promotion(
    mobile: String? = null,
    verifyCode: String? = null,
    regisId: String? = null,
    password: String? = null,
    regCode: String? = null
) : RegisterRequest(mobile, verifyCode, regisId, password, regCode)
