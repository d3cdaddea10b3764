/*
 * userId defaults to LoginLiveData.gzid, read anew at each construction, while carNum starts null.
 */
package com.melvitia.smartyc.gz.parking.data

import com.melvitia.smartyc.gz.login.data.LoginLiveData

data class StopVerifyMoney(
        var userId: String? = LoginLiveData.gzid,
        var carNum: String? = null
)
