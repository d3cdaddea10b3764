package com.melvitia.smartyc.gz.login.bean

/**
 * The signed-in user as the server returns it; also kept as JSON in LoginLiveData. Every field may
 * be missing, so all default to null.
 */
data class LoginResult(
    var userId: String? = null,
    var username: String? = null,
    var nickname: String? = null,
    var headPortrait: String? = null,
    var accessToken: String? = null,
    var oldToken: String? = null,
    var realName: String? = null,
    var certNo: String? = null,
    var nation: String? = null,
    var registeredAddr: String? = null,
    var birthday: String? = null,
    var gender: String? = null,
    var age: String? = null,
    var areaFullName: String? = null,
    //企业 id，字符串形式
    var companyId: String? = null
)
