/*
 * Keeps the current LoginResult as app-wide LiveData and mirrors it as Gson JSON in
 * loginResultJson. Every setValue or postValue with a non-null value rewrites that JSON before
 * handing the value to LiveData. getValue falls back to parsing the JSON when no value is held in
 * memory. Tokens, account, counters and other login fields are separate properties delegated to
 * PropertyBySharedPref.
 */
package com.melvitia.smartyc.gz.login.data

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.melvitia.smartyc.gz.login.bean.LoginResult

/**
 * 登录结果，同时以 JSON 形式持久化到 SharedPreferences .
 */
object LoginLiveData : MutableLiveData<LoginResult>() {

    var oldToken: String by PropertyBySharedPref(default = "")
    var accessToken: String by PropertyBySharedPref(default = "")
    var account: String by PropertyBySharedPref(default = "")
    var nickname: String by PropertyBySharedPref(default = "")
    var headPic: String by PropertyBySharedPref(default = "")
    var gzid: String by PropertyBySharedPref(default = "0")
    var realName: String by PropertyBySharedPref(default = "")
    /**
     * The default is computed once, when the object is initialized, from realName as stored then;
     * later realName changes do not alter it.
     */
    var hasVerified: Boolean by PropertyBySharedPref(default = realName.isNotEmpty())
    var loginResultJson: String by PropertyBySharedPref(default = "")
    var isLogin: Boolean by PropertyBySharedPref(default = false)
    var areaFullName: String by PropertyBySharedPref(default = "")
    var registID: String by PropertyBySharedPref(default = "")
    var isDownLoad: Boolean by PropertyBySharedPref(default = false)
    var daojishi: Int by PropertyBySharedPref(default = 0)
    var currentDaojishi: Int by PropertyBySharedPref(default = 0)
    var companyId: Int by PropertyBySharedPref(default = 0)
    var certNo: String by PropertyBySharedPref(default = "")

    override fun getValue(): LoginResult? {
        // When nothing is held in memory, the JSON is parsed again on every call, because the
        // result is never stored back; an empty or unparsable string yields null.
        if (super.getValue() == null) {
            try {
                if (loginResultJson.isNotEmpty()) {
                    return Gson().fromJson(loginResultJson, LoginResult::class.java)
                }
                return null
            } catch (e: Exception) {
                return null
            }
        }
        return super.getValue()
    }

    override fun postValue(value: LoginResult?) {
        // A null value leaves loginResultJson untouched, so getValue keeps returning the
        // previously persisted result.
        value?.let { loginResultJson = Gson().toJson(it) }
        super.postValue(value)
    }

    override fun setValue(value: LoginResult?) {
        value?.let { loginResultJson = Gson().toJson(it) }
        super.setValue(value)
    }
}
