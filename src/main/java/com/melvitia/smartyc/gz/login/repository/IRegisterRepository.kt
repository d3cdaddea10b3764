/*
 * Contract for registration: sending a verification SMS, in two overloads with and without an
 * isNotVerifyPhone flag, and submitting the registration request with its result reported through
 * StatusLiveData.
 */
package com.melvitia.smartyc.gz.login.repository

import com.lijieandroid.corelib.base.IRepository
import com.lijieandroid.corelib.base.StatusLiveData
import com.melvitia.smartyc.gz.login.bean.RegisterRequest
import com.melvitia.smartyc.gz.login.bean.RegisterResult
import com.melvitia.smartyc.gz.login.bean.SmsRequest

interface IRegisterRepository : IRepository {
    fun sendSms(smsRequest: SmsRequest, smsData: StatusLiveData<Any>, isNotVerifyPhone: Boolean)
    fun sendSms(smsRequest: SmsRequest, smsData: StatusLiveData<Any>)

    fun register(
        registerRequest: RegisterRequest, registerData: StatusLiveData<RegisterResult>
    )
}
