/*
 * Holds a third-party login's authorization result code with its LoginResult user.
 */
package com.melvitia.smartyc.gz.login.bean.threepartylogin

import com.melvitia.smartyc.gz.login.bean.LoginResult

data class ThreePartyLoginResult(
        var authsResult: Int? = null,//登录授权的结果
        var user: LoginResult
)
