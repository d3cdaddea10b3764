/*
 * Exposes third-party account operations to the UI by forwarding each call to the injected
 * repository, together with a status live data that the repository fills with the outcome.
 */
package com.melvitia.smartyc.gz.personal.model

import com.lijieandroid.corelib.base.RepositoryViewModel
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.personal.bean.BindingThirdAccountRequest
import com.melvitia.smartyc.gz.personal.bean.ThirdLoginResult
import com.melvitia.smartyc.gz.personal.repository.IThirdLoginRepository

class ThirdLoginViewModel (val repository:IThirdLoginRepository): RepositoryViewModel<IThirdLoginRepository>(repository) {
    val thirdLoginData by lazy { StatusLiveData<ThirdLoginResult>() }

    /**
     * Both removeThirdAccount and thirdAuthsByLogin write here, so an observer cannot tell from
     * the value alone which of the two requests produced it.
     */
    val anyData by lazy { StatusLiveData<Any>() }

    fun getThirdAccountList(userName: String) {
        repository.getThirdAccountList(userName, thirdLoginData)
    }

    fun removeThirdAccount(thirdAccountId :Int){
        repository.removeThirdAccount(thirdAccountId, anyData)
    }

    fun thirdAuthsByLogin(bindingThirdAccountRequest: BindingThirdAccountRequest){
        repository.thirdAuthsByLogin(bindingThirdAccountRequest, anyData)
    }
}
