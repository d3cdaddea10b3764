/*
 * Carries a plate number, the logged-in gzid, and notifyId defaulting to 999.
 */
package com.melvitia.smartyc.gz.parking.data

import com.melvitia.smartyc.gz.login.data.LoginLiveData

data class AddCarRequest(
    var carNum: String? = null,
    var userId: String? = LoginLiveData.gzid,
    var notifyId: Int? = 999
)
