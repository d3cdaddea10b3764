/*
 * Contract for listing, removing and binding third-party accounts; each method writes its outcome
 * into the status live data it is given rather than returning a value.
 */
package com.melvitia.smartyc.gz.personal.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.personal.bean.BindingThirdAccountRequest
import com.melvitia.smartyc.gz.personal.bean.ThirdLoginResult

interface IThirdLoginRepository :IRepository{
    fun getThirdAccountList(userName: String, thirdLoginData: StatusLiveData<ThirdLoginResult>)

    fun removeThirdAccount(thirdAccountId :Int,any: StatusLiveData<Any>)

    fun thirdAuthsByLogin(bindingThirdAccountRequest: BindingThirdAccountRequest,any: StatusLiveData<Any>)
}
