/*
 * Carries a type plus a key that defaults to LoginLiveData.gzid, read again at each construction.
 */
package com.melvitia.smartyc.gz.main.bean

import com.melvitia.smartyc.gz.login.data.LoginLiveData

data class UpdateStatisRequest(
    var type: String? = null,
    var key: String? = LoginLiveData.gzid
)
