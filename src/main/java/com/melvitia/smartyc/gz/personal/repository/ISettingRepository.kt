/*
 * Contract for logout, user info and notify id lookups, each answering through passed live data.
 */
package com.melvitia.smartyc.gz.personal.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.login.bean.LoginResult
import com.melvitia.smartyc.gz.personal.bean.VerifiedResultData

interface ISettingRepository :IRepository{
    fun loginOut(loginOutData: StatusLiveData<Any>)
    /**
     * Empty default body: implementers may skip it, and then a call does nothing.
     */
    fun getUserInfo(liveData: StatusLiveData<LoginResult>){}
    fun getNotifyId(notifyId: StatusLiveData<VerifiedResultData>)
}
