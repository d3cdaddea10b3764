/*
 * Request carrying only an account, taken from LoginLiveData.account when each instance is
 * constructed.
 */
package com.melvitia.smartyc.gz.qianbao.data

import com.melvitia.smartyc.gz.login.data.LoginLiveData

data class TixianIsFirstRequest(
    var account: String? = LoginLiveData.account
)
