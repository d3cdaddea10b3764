/*
 * Contract for logging in with phone and password, reporting the outcome through a StatusLiveData.
 */
package com.melvitia.smartyc.gz.login.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.login.bean.LoginResult

interface ILoginRepository : IRepository {

    fun login(phone: String, password: String, loginData: StatusLiveData<LoginResult>)
}
