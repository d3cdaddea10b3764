/*
 * Pairs a car number with the logged-in account read per instance.
 */
package com.melvitia.smartyc.gz.parking.data

import com.melvitia.smartyc.gz.login.data.LoginLiveData

data class BackUrlRequest(
    var userMobile: String? = LoginLiveData.account,
    var carNum: String? = null
)
