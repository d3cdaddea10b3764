/*
 * Detail query request whose account defaults to LoginLiveData.account, read anew each time an
 * instance is built.
 */
package com.melvitia.smartyc.gz.qianbao.data

import com.melvitia.smartyc.gz.login.data.LoginLiveData

data class QueryTixianDetailRequest(
    var account: String? = LoginLiveData.account,
    var orderNum: String? = null
)
