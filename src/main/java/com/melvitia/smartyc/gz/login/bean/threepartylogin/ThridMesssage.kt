/*
 * Profile fields read from a third-party account; each may be null.
 */
package com.melvitia.smartyc.gz.login.bean.threepartylogin

data class ThridMesssage(
        var gender: String? = null,//用户性别
        var icon: String? = null,//用户头像
        var nickname: String? = null//用户昵称
)
